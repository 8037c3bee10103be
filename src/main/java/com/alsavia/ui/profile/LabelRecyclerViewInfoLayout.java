/*
 * Vertical container of an optional label TextView above a RecyclerView that uses a vertical
 * LinearLayoutManager. The label comes from setLabel or from the infoLabel attribute of the
 * LabelValueInfoLayout styleable. Callers supply the adapter and, optionally, one item decoration.
 * setItemDecoration keeps that decoration in a field so the next call can remove it.
 */
package com.alsavia.ui.profile;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;
import com.alsavia.ui.common.component.DividerItemDecoration;

/**
* A profile section: an optional label above a list of rows.
*/
public class LabelRecyclerViewInfoLayout extends LinearLayout {

    private final TextView mLabelTextView;
    private final RecyclerView mRecyclerView;
    /**
     * The decoration added by the last setItemDecoration call, or null.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    public LabelRecyclerViewInfoLayout(Context context) {
        this(context, null);
    }

    public LabelRecyclerViewInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelRecyclerViewInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mLabelTextView = new TextView(context);
        mLabelTextView.setVisibility(GONE);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so scroll gestures are not shared with an enclosing
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        addView(mLabelTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // Reuses the LabelValueInfoLayout styleable, so the same infoLabel XML attribute works
            // for both layouts. recycle releases the TypedArray once the value has been read.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelValueInfoLayout);
            setLabel(a.getString(R.styleable.LabelValueInfoLayout_infoLabel));
            a.recycle();
        }
    }

    public void setLabel(String label) {
        mLabelTextView.setText(label);
        // A null or empty label hides the TextView, so no blank line is left above the list.
        mLabelTextView.setVisibility(label == null || label.isEmpty() ? GONE : VISIBLE);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the divider between rows.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // Only the decoration set through this method is tracked. Removing it first keeps at most
        // one such decoration on the list, and passing null just removes the current one.
        if (mItemDecoration != null) {
            mRecyclerView.removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = itemDecoration;
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Insets the divider between rows by the given start margin, in pixels.
     */
    public void setDividerBottomMarginStart(int marginStart) {
        // Each call builds a new DividerItemDecoration, with marginStart as its third constructor
        // argument, and swaps it in through setItemDecoration.
        setItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL, marginStart, 0, null));
    }
}
