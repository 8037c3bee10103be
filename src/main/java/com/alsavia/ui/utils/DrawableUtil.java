/*
 * Builds drawables in code for backgrounds and buttons. getShape is the base: one GradientDrawable
 * with a fill, optional corner radii and an optional stroke, wrapped in a single-layer
 * LayerDrawable so callers can set insets. The ripple, state-list and rounded-shape helpers all
 * reuse it. getColorStateList maps pressed, focused and activated to one color and everything else
 * to another, the same mapping getStateListDrawable uses.
 */
package com.alsavia.ui.utils;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import com.alsavia.ui.common.extensionfunctions.NumberExtensionFunctionsKt;

public class DrawableUtil {

    /**
     * Rectangle shortcut for the five-argument overload below, which derives the pressed color
     * itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable getAdaptiveRippleDrawable(int normalColor, int disabledColor, int stroke, float[] roundCorner) {
        return getAdaptiveRippleDrawable(GradientDrawable.RECTANGLE, normalColor, disabledColor, stroke, roundCorner);
    }

    /**
     * The ripple takes pressedColor in the pressed, focused and activated states; disabledColor is
     * passed to getShape, where it serves as the stroke color.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable getAdaptiveRippleDrawable(int shape, int normalColor, int pressedColor, int disabledColor, int stroke, float[] roundCorner) {
        return new RippleDrawable(getColorStateList(normalColor, pressedColor), getShape(shape, normalColor, disabledColor, stroke, roundCorner), null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable getAdaptiveRippleDrawable(int shape, int normalColor, int disabledColor, int stroke, float[] roundCorner) {
        // The pressed color contrasts with the fill: lighter when the fill is dark, darker
        // otherwise.
        int pressedColor = ColorUtil.isColorDark(normalColor) ? ColorUtil.getLighterColor(normalColor) : ColorUtil.getDarkerColor(normalColor);
        return new RippleDrawable(getColorStateList(normalColor, pressedColor), getShape(shape, normalColor, disabledColor, stroke, roundCorner), null);
    }

    public static LayerDrawable getRectangleWithRoundCorderShape(int backgroundColor, @SuppressWarnings("unused") Resources resources) {
        // A 25 dp radius in pixels fills all eight radius slots (an x and y value per corner). The
        // transparent stroke color means only the fill is drawn.
        final int CORNER_RADIUS = NumberExtensionFunctionsKt.getDpToPx(25f);
        float[] roundCorner = {CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS};
        return getShape(GradientDrawable.RECTANGLE, backgroundColor, Color.TRANSPARENT, 0, roundCorner);
    }

    /**
     * @param viewHeight      the view Height (not padding/not margin to make sure it looks nice with same padding/margin)
     * @param backgroundColor the color of the shape
     * @param resources       unused
     * @return a Drawable to be used wherever you want.
     */
    public static LayerDrawable getRectangleWithHalfCircleSides(int viewHeight, int backgroundColor, @SuppressWarnings("unused") Resources resources) {
        //we divide by two to get the corner radius.
        final int CORNER_RADIUS = NumberExtensionFunctionsKt.getDpToPx(viewHeight / 2);
        // viewHeight / 2 is integer division, so 41 becomes 20 before the dp-to-pixel step; a
        // radius of half the height turns the short sides into half circles.
        float[] roundCorner = {CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS};
        LayerDrawable shape = getShape(GradientDrawable.RECTANGLE, backgroundColor, Color.TRANSPARENT, 0, roundCorner);
        // The single layer is inset 8 dp at start and end and 3 dp at top and bottom, so the
        // painted shape sits inside the view bounds.
        int topBottomMargin = NumberExtensionFunctionsKt.getDpToPx(3f);
        int startEndMargin = NumberExtensionFunctionsKt.getDpToPx(8f);
        //noinspection WrongConstant
        shape.setLayerInset(0/*first and only drawable*/, startEndMargin, topBottomMargin, startEndMargin, topBottomMargin);
        return shape;
    }

    /**
     * Here pressedColor is the stroke color. A stroke is drawn only when that color is not
     * transparent and stroke is positive, so (Color.TRANSPARENT, 0) gives a fill alone. A non-null
     * roundCorner must hold eight values for setCornerRadii.
     */
    public static LayerDrawable getShape(int shape, int normalColor, int pressedColor, int stroke, float[] roundCorner) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shape);

        if (roundCorner != null) {
            gradientDrawable.setCornerRadii(roundCorner);
        }

        gradientDrawable.setColor(normalColor);
        if (pressedColor != Color.TRANSPARENT && stroke > 0) {
            gradientDrawable.setStroke(stroke, pressedColor);
        }
        return new LayerDrawable(new Drawable[]{gradientDrawable});
    }

    /**
     * @param width the width of the circle in pixels
     * @param height the height of the circle in pixels
     * @param color color of the fill
     * @return a shapeDrawable circle that can be used in many ways
     */
    public static ShapeDrawable getOvalShapeDrawable(int width, int height, int color) {
        // The intrinsic size is what the drawable reports when no explicit bounds are given by its
        // user.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.setIntrinsicHeight(height);
        shapeDrawable.setIntrinsicWidth(width);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * Both states use disabledColor as their stroke; only the fill changes, between normalColor
     * and pressedColor.
     */
    public static StateListDrawable getStateListDrawable(int shape, int normalColor, int pressedColor, int disabledColor, int stroke, float[] roundCorner) {

        LayerDrawable normalDrawable = getShape(shape, normalColor, disabledColor, stroke, roundCorner);
        LayerDrawable pressedDrawable = getShape(shape, pressedColor, disabledColor, stroke, roundCorner);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_activated}, pressedDrawable);
        // The empty state set matches every state and StateListDrawable picks the first match, so
        // this entry must be added last.
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    public static ColorStateList getColorStateList(int normalColor, int pressedColor) {
        // The same order rule applies: the empty set is the default and must stay last.
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_activated},
                        new int[]{}
                },
                new int[]{
                        pressedColor,
                        pressedColor,
                        pressedColor,
                        normalColor
                }
        );
    }

    public static Drawable getTintedDrawable(Resources resources, int drawableId, int tintColor) {
        // mutate gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource.
        Drawable drawable = ResourcesCompat.getDrawable(resources, drawableId, null);
        if (drawable != null)
            drawable.mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        return drawable.mutate();
    }
}
