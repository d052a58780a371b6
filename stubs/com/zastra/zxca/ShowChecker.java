// Stand-in for the ad SDK's (com.zastra.zxca) check whether a screen should be skipped: it never is.
package com.zastra.zxca;

import android.content.Context;

public class ShowChecker {
    public static boolean shouldSkip(Context context) {
        return false;
    }
}
