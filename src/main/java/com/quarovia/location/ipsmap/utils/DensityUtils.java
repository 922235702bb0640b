/*
 * Screen-size helpers based on the context's display metrics.
 */
package com.quarovia.location.ipsmap.utils;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Scales dp by the display density and truncates, e.g. 10 dp at density 2.75 gives 27.5
        // and then 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
