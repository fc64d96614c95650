/*
 * Reads the width from the context's resource DisplayMetrics, in raw pixels.
 */
package com.dorsavik.jugou.util;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class ALDisplayMetricsManager {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
