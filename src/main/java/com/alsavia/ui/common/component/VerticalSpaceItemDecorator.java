/*
 * Sets a bottom offset in pixels on item views of a RecyclerView, skipping the last adapter
 * position so the list ends without a trailing gap.
 */
package com.alsavia.ui.common.component;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a vertical space below every item of a vertical list but the last.
 */
public class VerticalSpaceItemDecorator extends RecyclerView.ItemDecoration {

    private final int mVerticalSpace;

    public VerticalSpaceItemDecorator(int verticalSpace) {
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // An item with no position, such as one being removed, gets no space. With 5 items,
        // positions 0 to 3 get the space and 4 does not.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = mVerticalSpace;
        }
    }
}
