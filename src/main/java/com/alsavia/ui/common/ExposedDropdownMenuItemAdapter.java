/*
 * Base for dropdown adapters that render the popup rows through their own holder hooks and return
 * a filter that never narrows the list. Subclasses supply holder creation and row population for
 * the popup rows, while the view of the field itself comes from the inherited getView.
 */
package com.alsavia.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * ArrayItemAdapter for an exposed dropdown menu: the dropdown rows use the same layout with their
 * own view holder, and the list is never filtered by the text of the field, so every item stays
 * offered after one was picked.
 */
public abstract class ExposedDropdownMenuItemAdapter<T> extends ArrayItemAdapter<T> {

    /**
     * Kept here because the popup rows are inflated from the same layout that is passed to the
     * superclass.
     */
    private final int mLayoutResourceId;

    public ExposedDropdownMenuItemAdapter(@NonNull Context context, @LayoutRes int layoutResourceId, @Nullable List<T> data) {
        super(context, layoutResourceId, data);
        mLayoutResourceId = layoutResourceId;
    }

    protected abstract DropDownViewHolderItem createDropDownViewHolderItem(int position, View rowView);

    protected abstract void populateDropDownRow(int position, View rowView, DropDownViewHolderItem viewHolderItem, T item);

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View rowView = convertView;
        // A recycled row is reused only if its tag is a dropdown holder. A row tagged with any
        // other kind, such as one made by getView, is inflated anew instead of being cast.
        DropDownViewHolderItem viewHolderItem = rowView != null && rowView.getTag() instanceof DropDownViewHolderItem ? (DropDownViewHolderItem) rowView.getTag() : null;
        if (viewHolderItem == null) {
            rowView = LayoutInflater.from(getContext()).inflate(mLayoutResourceId, parent, false);
            viewHolderItem = createDropDownViewHolderItem(position, rowView);
            rowView.setTag(viewHolderItem);
        }
        // Refreshed on every bind because a reused holder still carries the position it was
        // created for.
        viewHolderItem.position = position;
        populateDropDownRow(position, rowView, viewHolderItem, getItem(position));
        return rowView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return mNoFilter;
    }

    private final Filter mNoFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Whatever the constraint, the result is the full data list, so typing in the field or
            // picking from it never narrows the choices.
            FilterResults results = new FilterResults();
            results.values = getData();
            results.count = getData().size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The results are not copied back; the adapter only refreshes its rows from the data
            // it already holds.
            notifyDataSetChanged();
        }
    };

    protected static class DropDownViewHolderItem {
        public int position;
    }
}
