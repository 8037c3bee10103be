package com.alsavia.ui.common.component;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that keeps a set of selected positions and a selection mode flag.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final SparseBooleanArray mSelectedItems = new SparseBooleanArray();
    private boolean mIsInSelectionMode = false;

    public boolean isInSelectionMode() {
        return mIsInSelectionMode;
    }

    public void setIsInSelectionMode(boolean isInSelectionMode) {
        mIsInSelectionMode = isInSelectionMode;
    }

    public boolean isSelected(int position) {
        return mSelectedItems.get(position, false);
    }

    /**
     * Selects the position when it is not selected, unselects it otherwise.
     */
    public void toggleSelection(int position) {
        toggleSelection(position, !isSelected(position));
    }

    /**
     * Sets the selected state of the position.
     */
    public void toggleSelection(int position, boolean selected) {
        if (selected) {
            mSelectedItems.put(position, true);
        } else {
            mSelectedItems.delete(position);
        }
        notifyItemChanged(position);
    }

    /**
     * Selects every position, or none.
     */
    public void toggleAllSelection(boolean selected) {
        mSelectedItems.clear();
        if (selected) {
            for (int i = 0; i < getItemCount(); i++) {
                mSelectedItems.put(i, true);
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        List<Integer> selection = getSelectedItemsPositions();
        mSelectedItems.clear();
        for (Integer position : selection) {
            notifyItemChanged(position);
        }
    }

    public int getSelectedItemCount() {
        return mSelectedItems.size();
    }

    /**
     * The selected positions, in increasing order.
     */
    public List<Integer> getSelectedItemsPositions() {
        List<Integer> positions = new ArrayList<>(mSelectedItems.size());
        for (int i = 0; i < mSelectedItems.size(); i++) {
            positions.add(mSelectedItems.keyAt(i));
        }
        return positions;
    }
}
