/*
 * Extends the Material floating action button with two stored colours that become its background
 * tint list. Each setter stores its colour and rebuilds the tint, so the colours can be set in
 * either order. A colour not yet set is 0.
 */
package com.alsavia.ui.common.component.floatingActionMenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A floating action button of a {@link FloatingActionsMenu}, with a normal and a pressed color.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    private int colorNormal;
    private int colorPressed;

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateColors();
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        updateColors();
    }

    public int getColorNormal() {
        return colorNormal;
    }

    public int getColorPressed() {
        return colorPressed;
    }

    /**
     * The icon shown on the button.
     */
    public void setIconDrawable(Drawable iconDrawable) {
        setImageDrawable(iconDrawable);
    }

    private void updateColors() {
        // A state list uses the first entry whose states all apply. The empty set matches any
        // state, so it must stay after the pressed entry to act as the default.
        setBackgroundTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{colorPressed, colorNormal}));
    }
}
