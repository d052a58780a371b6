// Stand-in for the ad SDK's (com.zastra.zxca) store of show times, kept in SharedPreferences.
package com.zastra.zxca.asfff.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps two timestamps in a private preferences file; an unset time reads as 0.
 */
public class SpUtil {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("zxca_times", Context.MODE_PRIVATE);
    }

    public static long getLastResultTime(Context context) {
        return preferences(context).getLong("last_result_time", 0);
    }

    public static void setLastResultTime(Context context, long time) {
        preferences(context).edit().putLong("last_result_time", time).apply();
    }

    public static void setLastShowTime(Context context, long time) {
        preferences(context).edit().putLong("last_show_time", time).apply();
    }
}
