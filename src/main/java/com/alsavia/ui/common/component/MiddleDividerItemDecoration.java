package com.alsavia.ui.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider between the cells of a grid of spanCount columns: a vertical line
 * between neighbouring columns and a horizontal line between rows, none on the outer edges.
 */
public class MiddleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    private final int mSpanCount;

    public MiddleDividerItemDecoration(Context context, int spanCount) {
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        mDivider = typedArray.getDrawable(0);
        typedArray.recycle();
        mSpanCount = spanCount;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int dividerSize = Math.max(1, mDivider.getIntrinsicHeight());
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int rowCount = (itemCount + mSpanCount - 1) / mSpanCount;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Vertical line on the right of every column but the last.
            if (position % mSpanCount < mSpanCount - 1) {
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom());
                mDivider.draw(canvas);
            }
            // Horizontal line under every row but the last.
            if (position / mSpanCount < rowCount - 1) {
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerSize);
                mDivider.draw(canvas);
            }
        }
    }
}
