package com.alsavia.ui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Unit conversion helper methods.
 *
 */
public class UnitUtil {
    /**
     * This method converts dp unit to equivalent device specific value in pixels.
     *
     * @param dip      A value in dp (Device independent pixels). Which we need to convert into pixels.
     * @return Converted value in pixels.
     */
    public static float dipToPx(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * This method converts px unit to equivalent dip unit.
     *
     * @param pixel    A value in px (pixels) unit. Which we need to convert into db
     * @return Converted value in dp.
     */
    public static float pxToDip(float pixel)
    {
        return pixel / Resources.getSystem().getDisplayMetrics().density;
    }


    /**
     * This method converts DP unit to equivalent pixels, depending on device density.
     * @param dp        A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param resources The application resources.
     * @return Converted value in pixels.
     */
    public static int dpToPx(float dp, Resources resources) {

        DisplayMetrics metrics = resources.getDisplayMetrics();
        float factor = metrics.densityDpi / 160f;
        return (int) (dp * factor);
    }

    /**
     * This method converts pixels to equivalent DP unit, depending on device density.
     * @param px        A value in pixels unit. Which we need to convert into dp
     * @param resources The application resources.
     * @return Converted value in dp.
     */
    public static float pxToDp(float px, Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float factor = metrics.densityDpi / 160f;
        return px / factor;
    }

    /**
     * This method converts SP unit to equivalent pixels, depending on device density.
     * @param sp        A value in sp (Scale independent pixels) unit. Which we need to convert into pixels
     * @param resources The application resources.
     * @return Converted value in pixels.
     */
    public static int spToPx(int sp, Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (sp * metrics.scaledDensity);
    }

    /**
     * This method converts pixels unit to equivalent SP unit, depending on device density.
     * @param px        A value in px (pixels) unit. Which we need to convert into sp
     * @param resources The application resources.
     * @return Converted value in sp.
     */
    public static float pxToSp(int px, Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (px / metrics.scaledDensity);
    }

}
