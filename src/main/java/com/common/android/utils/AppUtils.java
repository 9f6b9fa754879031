package com.common.android.utils;

import android.content.Context;
import android.content.res.Resources;

public class AppUtils {
    /**
     * A device whose smallest width is 600 dp or more counts as a tablet.
     */
    public static boolean isTablet(Context context) {
        // For example, a 411 dp phone counts as a phone and a 600 dp device as a tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static float convertDpToPixel(float dp) {
        // Uses the system display density: 50 dp at density 2.0 gives 100 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
