/*
 * Lays out its children vertically on a rounded-rectangle background with a corner radius of 12
 * dp, converted to pixels for the screen density. Clipping to the outline keeps children inside
 * the rounded corners once a colour has set the background.
 */
package com.alsavia.ui.notes;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
* A note bubble: its background colour is drawn as a rounded rectangle.
*/
public class NoteBubbleMaskLayout extends LinearLayout {

    private static final int CORNER_RADIUS_DP = 12;

    private final GradientDrawable mBubbleDrawable = new GradientDrawable();

    public NoteBubbleMaskLayout(Context context) {
        this(context, null);
    }

    public NoteBubbleMaskLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteBubbleMaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Example: on a display with density 2.0, the 12 dp radius becomes 24 px.
        mBubbleDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP, getResources().getDisplayMetrics()));
        setClipToOutline(true);
    }

    @Override
    public void setBackgroundColor(int color) {
        mBubbleDrawable.setColor(color);
        // The same drawable is reused. Setting it as the background on every call makes it replace
        // any background from XML, and it becomes the outline used for clipping.
        setBackground(mBubbleDrawable);
    }
}
