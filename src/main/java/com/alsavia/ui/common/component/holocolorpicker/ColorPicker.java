package com.alsavia.ui.common.component.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Colour wheel of the branding colour dialog, with a saturation bar and a value bar attached.
 * Holds the colour chosen and the old colour shown in its centre.
 */
public class ColorPicker extends View {

    private int mColor;
    private int mOldCenterColor;
    private SaturationBar mSaturationBar;
    private ValueBar mValueBar;

    public ColorPicker(Context context) {
        super(context);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addSaturationBar(SaturationBar bar) {
        mSaturationBar = bar;
        bar.setColorPicker(this);
    }

    public void addValueBar(ValueBar bar) {
        mValueBar = bar;
        bar.setColorPicker(this);
    }

    public void setOldCenterColor(int color) {
        mOldCenterColor = color;
        invalidate();
    }

    public int getOldCenterColor() {
        return mOldCenterColor;
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public int getColor() {
        return mColor;
    }
}
