/*
 * Gives each item a right offset of mHorizontalSpace, and leaves out only the items the position
 * check rejects.
 */
package com.alsavia.ui.common.component;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a horizontal space after every item of a horizontal list but the last.
 */
public class HorizontalSpaceItemDecorator extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;

    public HorizontalSpaceItemDecorator(int horizontalSpace) {
        mHorizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Items without an adapter position and the last item get no space; when there is no
        // adapter, nothing is added.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.right = mHorizontalSpace;
        }
    }
}
