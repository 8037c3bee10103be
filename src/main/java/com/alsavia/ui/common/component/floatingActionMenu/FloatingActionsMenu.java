/*
 * A vertical LinearLayout aligned to the bottom end, whose own add button toggles the visibility
 * of every other child. The constructor adds the button first. onFinishInflate runs after the
 * layout's children are added, moves the button to the end and hides the rest, since the menu
 * starts collapsed. expand, collapse and toggle only set the flag and reapply visibility, so a
 * child added in code later stays visible until the next of these calls.
 */
package com.alsavia.ui.common.component.floatingActionMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A column of floating action buttons under an "add" button: a tap on the add button shows or
 * hides the other buttons.
 */
public class FloatingActionsMenu extends LinearLayout {

    private final FloatingActionButton addButton;
    private boolean expanded = false;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        addButton = new FloatingActionButton(context);
        addButton.setImageResource(android.R.drawable.ic_input_add);
        // A click on the add button is the built-in way to open or close the menu.
        addButton.setOnClickListener(v -> toggle());
        addView(addButton);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The add button goes last, under the buttons declared in the layout.
        removeView(addButton);
        // Removing and adding again places the button after the inflated children, at the bottom
        // of the column.
        addView(addButton);
        updateButtons();
    }

    public void setAddButtonColorNormal(int color) {
        addButton.setColorNormal(color);
    }

    public void setAddButtonColorPressed(int color) {
        addButton.setColorPressed(color);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        updateButtons();
    }

    public void collapse() {
        expanded = false;
        updateButtons();
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void updateButtons() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != addButton) {
                // GONE rather than INVISIBLE, so hidden buttons take no space and the column
                // shrinks to the add button.
                child.setVisibility(expanded ? View.VISIBLE : View.GONE);
            }
        }
    }
}
