package com.renvidex.utils;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Values of the current theme.
 */
public class ThemeUtils {

    /** The colour the context's theme gives the attribute attr (0 when the theme has none). */
    public static int getAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
