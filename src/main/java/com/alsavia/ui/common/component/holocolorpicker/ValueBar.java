/*
 * A view that holds a reference to the colour wheel it belongs to. ColorPicker.addValueBar sets
 * that reference, and the code shown here does nothing beyond storing it.
 */
package com.alsavia.ui.common.component.holocolorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar of the colour dialog that is attached to a {@link ColorPicker}.
 */
public class ValueBar extends View {

    private ColorPicker mPicker;

    public ValueBar(Context context) {
        super(context);
    }

    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValueBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColorPicker(ColorPicker picker) {
        mPicker = picker;
    }
}
