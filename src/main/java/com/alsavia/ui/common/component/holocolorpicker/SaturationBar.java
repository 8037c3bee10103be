/*
 * A view that holds a reference to the colour wheel it belongs to. ColorPicker.addSaturationBar
 * sets that reference, and the code shown here does nothing beyond storing it.
 */
package com.alsavia.ui.common.component.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar of the colour dialog that is attached to a {@link ColorPicker}.
 */
public class SaturationBar extends View {

    private ColorPicker mPicker;

    public SaturationBar(Context context) {
        super(context);
    }

    public SaturationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SaturationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColorPicker(ColorPicker picker) {
        mPicker = picker;
    }
}
