/*
 * Adapts a list of leads in which null entries are loading placeholders, so each row shows either
 * the lead's styled name or a progress bar. createViewHolderItem caches a row's views in a
 * LeadHolderItem, populateRow casts back to that type and toggles the two views, and getData
 * returns the backing list with the placeholders removed.
 */
package com.alsavia.ui.lead;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelor.data_old.lead.LeadStatus;
import com.alsavia.R;
import com.alsavia.data.Lead;
import com.alsavia.ui.common.ArrayItemAdapter;
import com.alsavia.ui.common.component.AppProgressBar;

import java.util.ArrayList;
import java.util.List;

public class LeadListAdapter extends ArrayItemAdapter<Lead> {

    public LeadListAdapter(@NonNull Context context, @LayoutRes int layoutResourceId, @Nullable List<Lead> data) {
        super(context, layoutResourceId, data);
    }

    @Override
    protected ViewHolderItem createViewHolderItem(int position, @NonNull View view) {
        LeadHolderItem viewHolderItem = new LeadHolderItem();

        viewHolderItem.position = position;
        viewHolderItem.labelTextView = view.findViewById(R.id.labelTextView);
        viewHolderItem.progressBar = view.findViewById(R.id.progressBar);

        return viewHolderItem;
    }

    @Override
    protected void populateRow(int position, @NonNull View rowView, @NonNull ViewHolderItem viewHolderItem, @Nullable Lead object) {
        LeadHolderItem holderItem = (LeadHolderItem) viewHolderItem;

        if (object != null) {
            // The styling flag is true only for leads whose status is New.
            holderItem.labelTextView.setText(object.getStyledFullName(object.getStatus() instanceof LeadStatus.New));
            holderItem.labelTextView.setVisibility(View.VISIBLE);
            holderItem.progressBar.setVisibility(View.GONE);
        } else {
            holderItem.labelTextView.setVisibility(View.GONE);
            holderItem.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List<Lead> getData() {
        // A new list is built on each call, so changing it leaves the adapter's own data alone.
        // Example: [A, null, B] returns [A, B].
        List<Lead>  data    = new ArrayList<>();

        for (Lead item: super.getData()) {
            if (item != null) {
                data.add(item);
            }
        }

        return data;
    }

    protected static class LeadHolderItem extends ViewHolderItem {

        public TextView         labelTextView;
        public AppProgressBar progressBar;
    }
}
