/*
 * Finds the input field inside the NumberPicker by searching the picker's own view tree, and hands
 * out that field's text paint so callers can reach how the numbers are drawn.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * A NumberPicker that gives access to the paint of its text field.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The paint of the picker's EditText, or null when the picker holds none.
     */
    public TextPaint getEditTextPaint() {
        EditText editText = findEditText(this);
        return editText != null ? editText.getPaint() : null;
    }

    /**
     * Depth-first search in child order: a nested group is searched fully before the next sibling,
     * so the first EditText in layout order wins. Returns null when no EditText is found.
     */
    private static EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText found = findEditText((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
