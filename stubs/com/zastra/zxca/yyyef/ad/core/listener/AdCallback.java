// Stand-in for the ad SDK's (com.zastra.zxca) callback of a shown ad.
package com.zastra.zxca.yyyef.ad.core.listener;

public interface AdCallback {
    void onAdClosed();
}
