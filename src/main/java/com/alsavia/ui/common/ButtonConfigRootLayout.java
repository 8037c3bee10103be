/*
 * A vertical LinearLayout that centres its children; every constructor runs the same init step, so
 * the layout is the same whether it is built in code or inflated from XML, with or without a style
 * attribute.
 */
package com.alsavia.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Root of a button-config item: lays out the item's icon above its label.
 */
public class ButtonConfigRootLayout extends LinearLayout {

    public ButtonConfigRootLayout(Context context) {
        super(context);
        init();
    }

    public ButtonConfigRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonConfigRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
