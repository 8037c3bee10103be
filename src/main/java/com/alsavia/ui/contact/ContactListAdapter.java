/*
 * Binds contacts to list rows through ArrayItemAdapter's view holder pattern. createViewHolderItem
 * looks up a row's views once, and populateRow fills them for each position. Both the label and
 * the progress bar must exist in the given layout, because every row shows exactly one of them.
 */
package com.alsavia.ui.contact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.R;
import com.alsavia.data.Contact;
import com.alsavia.ui.common.ArrayItemAdapter;
import com.alsavia.ui.common.component.AppProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Null entries in the data are placeholder rows that show a progress bar instead of a name.
 */
public class ContactListAdapter extends ArrayItemAdapter<Contact> {

    public ContactListAdapter(@NonNull Context context, @LayoutRes int layoutResourceId, @Nullable List<Contact> data) {
        super(context, layoutResourceId, data);
    }

    @Override
    protected ViewHolderItem createViewHolderItem(int position, @NonNull View view) {
        ContactHolderItem viewHolderItem = new ContactHolderItem();

        viewHolderItem.position = position;
        viewHolderItem.labelTextView = view.findViewById(R.id.labelTextView);
        viewHolderItem.progressBar = view.findViewById(R.id.progressBar);

        return viewHolderItem;
    }

    @Override
    protected void populateRow(int position, @NonNull View rowView, @NonNull ViewHolderItem viewHolderItem, @Nullable Contact object) {
        ContactHolderItem holderItem = (ContactHolderItem) viewHolderItem;

        if (object != null) {
            holderItem.labelTextView.setText(object.getStyledFullName(false));
            // Both visibilities are set each time because a recycled row may last have shown a
            // placeholder.
            holderItem.labelTextView.setVisibility(View.VISIBLE);
            holderItem.progressBar.setVisibility(View.GONE);
        } else {
            holderItem.labelTextView.setVisibility(View.GONE);
            holderItem.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The contacts without the placeholder rows.
     */
    @Override
    public List<Contact> getData() {
        List<Contact> data = new ArrayList<>();

        // The result is a new list, so changing it leaves the adapter's rows alone. Data [a, null,
        // b] gives [a, b].
        for (Contact item : super.getData()) {
            if (item != null) {
                data.add(item);
            }
        }

        return data;
    }

    /**
     * Holds the two row views found once per row, so populateRow avoids looking them up again.
     */
    protected static class ContactHolderItem extends ViewHolderItem {

        public TextView labelTextView;
        public AppProgressBar progressBar;
    }
}
