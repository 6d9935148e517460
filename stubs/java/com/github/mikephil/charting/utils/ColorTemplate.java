// Stand-in for the MPAndroidChart chart library (not served by the registry): written for this
// app, with only the members its price chart calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Marks "no colour". */
    public static final int COLOR_NONE = 0x00112233;

    /** Opaque colour of a hex text without '#', e.g. "F15854". */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }
}
