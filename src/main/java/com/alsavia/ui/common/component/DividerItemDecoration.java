/*
 * An item decoration for linear lists that works in one of two modes chosen by the constructor.
 * The spacing constructor stores the given spacing and no drawable. The other constructors store
 * -1 as spacing and always hold a drawable. getItemOffsets reserves either the spacing or the
 * divider thickness after each item except the last. onDraw paints the drawable into that gap for
 * the chosen orientation, and does so only in divider mode.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the items of a list, optionally inset at the start and the end; or,
 * when built with a spacing, leaves that space between the items and draws nothing.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    /**
     * Theme attribute read only when the five-argument constructor gets a null divider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final int mOrientation;
    private final int mInsetStart;
    private final int mInsetEnd;
    /**
     * A value of 0 or more selects spacing mode; the divider constructor stores -1.
     */
    private final int mSpacing;
    @Nullable
    private final Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0, 0, null);
    }

    /**
     * Leaves spacingPx between the items instead of drawing a divider.
     */
    public DividerItemDecoration(Context context, int orientation, int spacingPx) {
        mOrientation = orientation;
        mInsetStart = 0;
        mInsetEnd = 0;
        mSpacing = spacingPx;
        mDivider = null;
    }

    /**
     * A null divider takes the theme's list divider.
     */
    public DividerItemDecoration(Context context, int orientation, int insetStart, int insetEnd, @Nullable Drawable divider) {
        mOrientation = orientation;
        mInsetStart = insetStart;
        mInsetEnd = insetEnd;
        // -1 keeps onDraw and getItemOffsets in divider mode.
        mSpacing = -1;
        if (divider != null) {
            mDivider = divider;
        } else {
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            Drawable themeDivider = a.getDrawable(0);
            a.recycle();
            // Falls back to a plain ColorDrawable when the theme gives none. A ColorDrawable has
            // no intrinsic size, so getDividerSize draws it as a 1px line.
            mDivider = themeDivider != null ? themeDivider : new ColorDrawable(0x1F000000);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Spacing mode draws nothing; the null check also keeps the drawing code from running
        // without a drawable.
        if (mDivider == null || mSpacing >= 0) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Returns the thickness across the list direction: height for vertical lists and width for
     * horizontal ones. A drawable reporting 0 or -1 counts as 1px so the line still shows. Only
     * called when a drawable is present.
     */
    private int getDividerSize(boolean vertical) {
        int size = vertical ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    /**
     * A child being removed can report NO_POSITION (-1), which only matches the last index when
     * the adapter is empty.
     */
    private boolean isLastItem(RecyclerView parent, View child) {
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter != null && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1;
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The line spans the inner width of the list; the start inset is added on the left and the
        // end inset taken off the right.
        final int left = parent.getPaddingLeft() + mInsetStart;
        final int right = parent.getWidth() - parent.getPaddingRight() - mInsetEnd;
        final int childCount = parent.getChildCount();
        // No divider after the last item.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isLastItem(parent, child)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin and follows its translationY,
            // so it moves with animated items. For example, bottom 200, margin 8, translation 0
            // and a 1px divider give bounds from 208 to 209.
            final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            final int bottom = top + getDividerSize(true);
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // In horizontal lists the insets trim the top and bottom of each vertical line.
        final int top = parent.getPaddingTop() + mInsetStart;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - mInsetEnd;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isLastItem(parent, child)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement along x: the line starts after the right margin and follows
            // translationX.
            final int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            final int right = left + getDividerSize(false);
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The last item gets no offset, matching the drawing loops that skip it.
        final boolean isLast = adapter != null && position == adapter.getItemCount() - 1;
        if (isLast) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Spacing mode reserves the spacing, while divider mode reserves the divider thickness, so
        // the drawn line fills the gap exactly. A null drawable here means a negative spacing was
        // passed, and it gives 0.
        final int size = mSpacing >= 0 ? mSpacing : (mDivider == null ? 0 : getDividerSize(mOrientation == VERTICAL));
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
