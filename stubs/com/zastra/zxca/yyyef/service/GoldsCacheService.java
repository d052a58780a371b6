// Stand-in for the ad SDK's ad service (com.zastra.zxca), an ad network that is not rebuilt here:
// no ad is ever loaded or shown. Each call is written to the log under this class's name.
package com.zastra.zxca.yyyef.service;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.zastra.zxca.yyyef.ad.core.listener.AdCallback;

public class GoldsCacheService {
    private static final String TAG = "GoldsCacheService";

    public static void cache(int slot) {
        Log.i(TAG, "cache " + slot);
    }

    public static void show(int slot, ViewGroup container) {
        Log.i(TAG, "show " + slot);
    }

    public static void release(int slot) {
        Log.i(TAG, "release " + slot);
    }

    public static void loadAd(int slot) {
        Log.i(TAG, "loadAd " + slot);
    }

    public static void showAd(int slot, ViewGroup container) {
        Log.i(TAG, "showAd " + slot);
    }

    /**
     * Answers false: no ad is shown, so the callback is never called.
     */
    public static boolean showAd(int slot, Context context, AdCallback callback) {
        Log.i(TAG, "showAd " + slot);
        return false;
    }

    public static void destroyAd(int slot) {
        Log.i(TAG, "destroyAd " + slot);
    }
}
