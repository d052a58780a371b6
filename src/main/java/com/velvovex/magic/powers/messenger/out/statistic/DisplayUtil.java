/*
 * Converts dp and sp sizes to pixels using the display metrics; sp also follows the user's font
 * scale. At xhdpi, with density 2, 10 dp gives 20 px.
 */
package com.velvovex.magic.powers.messenger.out.statistic;

import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtil {

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float spToPx(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
