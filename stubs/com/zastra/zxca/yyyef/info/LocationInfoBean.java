// Stand-in for the ad SDK's (com.zastra.zxca) device location: the country of the device's locale.
package com.zastra.zxca.yyyef.info;

import android.content.Context;

public class LocationInfoBean {
    private final String country;

    public LocationInfoBean(Context context) {
        country = context.getResources().getConfiguration().locale.getCountry();
    }

    public String getCountry() {
        return country;
    }
}
