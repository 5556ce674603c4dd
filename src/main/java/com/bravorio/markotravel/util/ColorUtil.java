/*
 * Converts a space-separated string of float colour components into a packed ARGB int.
 */
package com.bravorio.markotravel.util;

import android.graphics.Color;
import android.support.annotation.NonNull;

public class ColorUtil {

    /**
     * Expects red, green, blue and alpha in that order, each in 0–1. For example, "1 0.5 0 1"
     * gives alpha 255, red 255, green 127 (127.5 truncated) and blue 0.
     */
    public static int parseColorString(@NonNull String colorString) {
        String[] colorComponents = colorString.split(" ");
        int alpha = (int) (Float.parseFloat(colorComponents[3]) * 255);
        int red = (int) (Float.parseFloat(colorComponents[0]) * 255);
        int green = (int) (Float.parseFloat(colorComponents[1]) * 255);
        int blue = (int) (Float.parseFloat(colorComponents[2]) * 255);
        return Color.argb(alpha, red, green, blue);
    }
}
