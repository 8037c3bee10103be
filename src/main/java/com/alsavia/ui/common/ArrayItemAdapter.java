package com.alsavia.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
* An ArrayAdapter whose rows are inflated from one layout and hold a view holder in their tag.
* The list given to the constructor is the adapter's own data: changes made to it show after
* notifyDataSetChanged.
*/
public abstract class ArrayItemAdapter<T> extends ArrayAdapter<T> {

    private final int mLayoutResourceId;
    private final List<T> mData;

    public ArrayItemAdapter(@NonNull Context context, @LayoutRes int layoutResourceId, @Nullable List<T> data) {
        this(context, layoutResourceId, data != null ? data : new ArrayList<T>(), true);
    }

    private ArrayItemAdapter(@NonNull Context context, @LayoutRes int layoutResourceId, @NonNull List<T> data, boolean unused) {
        super(context, layoutResourceId, data);
        mLayoutResourceId = layoutResourceId;
        mData = data;
    }

    protected abstract ViewHolderItem createViewHolderItem(int position, @NonNull View rowView);

    protected abstract void populateRow(int position, View rowView, ViewHolderItem viewHolderItem, T item);

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        ViewHolderItem viewHolderItem = rowView != null && rowView.getTag() instanceof ViewHolderItem ? (ViewHolderItem) rowView.getTag() : null;
        if (viewHolderItem == null) {
            rowView = LayoutInflater.from(getContext()).inflate(mLayoutResourceId, parent, false);
            viewHolderItem = createViewHolderItem(position, rowView);
            rowView.setTag(viewHolderItem);
        }
        viewHolderItem.position = position;
        populateRow(position, rowView, viewHolderItem, getItem(position));
        return rowView;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the content with the given items (nothing to copy when it is the adapter's own list).
     */
    public void updateData(@Nullable List<T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    protected static class ViewHolderItem {
        public int position;
    }
}
