package com.alsavia.ui.utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * Color helper methods (darker, lighter, highlighted variants of a color).
 */
public class ColorUtil {

    private static final double DEFAULT_DARKNESS_THRESHOLD = 0.5;
    private static final float DARKER_FACTOR = 0.8f;
    private static final float LIGHTER_FACTOR = 0.2f;
    private static final float HIGHLIGHT_FACTOR = 0.85f;

    /**
     * A color is dark when its darkness (1 - luminance, by the ITU-R BT.601 weights) reaches the
     * threshold.
     */
    public static boolean isColorDark(@ColorInt int color, double threshold) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= threshold;
    }

    public static boolean isColorDark(@ColorInt int color) {
        return isColorDark(color, DEFAULT_DARKNESS_THRESHOLD);
    }

    @ColorInt
    public static int getDarkerColor(@ColorInt int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= DARKER_FACTOR;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    @ColorInt
    public static int getLighterColor(@ColorInt int color) {
        return lightenColor(color, LIGHTER_FACTOR, LIGHTER_FACTOR);
    }

    @ColorInt
    public static int getHighlightedColor(@ColorInt int color) {
        return getHighlightedColor(color, HIGHLIGHT_FACTOR);
    }

    /**
     * Scales the brightness of the color by the factor (below 1 darkens it).
     */
    @ColorInt
    public static int getHighlightedColor(@ColorInt int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = Math.min(1f, hsv[2] * factor);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Raises the saturation by saturationFactor and lowers the value by valueFactor.
     */
    @ColorInt
    public static int darkenColor(@ColorInt int color, float saturationFactor, float valueFactor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = Math.min(1f, hsv[1] + (1f - hsv[1]) * saturationFactor);
        hsv[2] = Math.max(0f, hsv[2] * (1f - valueFactor));
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * Lowers the saturation by saturationFactor and raises the value by valueFactor.
     */
    @ColorInt
    public static int lightenColor(@ColorInt int color, float saturationFactor, float valueFactor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = Math.max(0f, hsv[1] * (1f - saturationFactor));
        hsv[2] = Math.min(1f, hsv[2] + (1f - hsv[2]) * valueFactor);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
