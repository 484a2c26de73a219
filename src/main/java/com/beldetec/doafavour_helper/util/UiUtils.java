package com.beldetec.doafavour_helper.util;

import android.content.Context;

public class UiUtils {

    /**
     * Converts dp to pixels, rounding to the nearest: 10 dp at density 1.5 gives 15.5 + 0.5 → 15.
     */
    public static int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
