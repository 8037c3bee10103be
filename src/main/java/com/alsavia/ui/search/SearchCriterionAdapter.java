/*
 * Binds each SearchCriterionItem row to one of three looks, chosen by the criterion type: an
 * editable text field for FREE_TEXT, a checkbox for CHECKBOX, and a label with a read-only value
 * for every other type. Edits in the text field are written back into the items list. Both text
 * edits and checkbox changes are reported through the listener's
 * onExtraSearchCriteriaValueChanged, with the criterion code, type and new values. Because row
 * views are reused, every bind resets visibility and detaches the listeners set by the previous
 * bind before setting values.
 */
package com.alsavia.ui.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data.BinaryValue;
import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionType;
import com.alsavia.R;
import com.alsavia.ui.common.ArrayItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter displaying search criterion items with a text, free text or checkbox value.
 */
public class SearchCriterionAdapter extends ArrayItemAdapter<SearchCriterionItem> {

    private final OnSearchFragmentEventListener mListenerActivity;
    /**
     * The same list is passed to the superclass, and the text watcher writes edited values into it
     * by position.
     */
    final List<SearchCriterionItem> items;

    public SearchCriterionAdapter(Context context, int resourceId, List<SearchCriterionItem> items, OnSearchFragmentEventListener listener) {
        super(context, resourceId, items);
        this.items = items;
        this.mListenerActivity = listener;
    }

    @Override
    protected ViewHolderItem createViewHolderItem(int position, View view) {
        SearchCriterionViewHolderItem item = new SearchCriterionViewHolderItem();
        item.position = position;
        item.labelTextView = view.findViewById(R.id.labelTextView);
        item.valueTextView = view.findViewById(R.id.valueTextView);
        item.valueFreeTextInputLayout = view.findViewById(R.id.valueFreeTextInputLayout);
        item.valueFreeTextInputEditText = view.findViewById(R.id.valueFreeTextInputEditText);
        item.valueCheckBox = view.findViewById(R.id.valueCheckBox);
        return item;
    }

    @Override
    protected void populateRow(int position, View view, ViewHolderItem viewHolder, SearchCriterionItem dataObj) {

        SearchCriterionViewHolderItem row = (SearchCriterionViewHolderItem) viewHolder;

        // Made visible on every bind because a reused view may still have it hidden from an
        // earlier FREE_TEXT row.
        row.labelTextView.setVisibility(View.VISIBLE);
        row.labelTextView.setText(dataObj.getSearchCriterion().getBaseSearchCriterionData().getLabel());
        row.valueTextView.setText(dataObj.getValue());
        // Default values use Body2 and chosen values use Subtitle2, so the two are drawn in
        // different text styles.
        row.valueTextView.setTextAppearance(getContext(),
                dataObj.getIsDefaultValue()
                        ? R.style.TextAppearance_MaterialComponents_Body2
                        : R.style.TextAppearance_MaterialComponents_Subtitle2);

        // Applied after setTextAppearance, which sets the text color from the style, so both kinds
        // of value end up in the theme's secondary text color.
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
        int textColor = typedValue.data;
        row.valueTextView.setTextColor(textColor);

        if (dataObj.getSearchCriterion().getType() == SearchCriterionType.FREE_TEXT) {
            row.labelTextView.setVisibility(View.GONE);
            row.valueTextView.setVisibility(View.GONE);
            row.valueCheckBox.setVisibility(View.GONE);
            row.valueFreeTextInputLayout.setVisibility(View.VISIBLE);
            row.valueFreeTextInputLayout.setHint(dataObj.getSearchCriterion().getBaseSearchCriterionData().getLabel());
            // The old watcher is removed before setText so that filling in this row's value does
            // not fire it. Otherwise it would write into the item, and notify the listener, for
            // whichever row the view showed before.
            if (row.freeTextWatcher != null) {
                row.valueFreeTextInputEditText.removeTextChangedListener(row.freeTextWatcher);
            }
            row.valueFreeTextInputEditText.setText(dataObj.getValue());
            row.valueFreeTextInputEditText.addTextChangedListener(row.freeTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the item in step with the field so a later rebind shows the typed
                    // text. The listener gets the text as a one-element list, so an emptied field
                    // sends [""].
                    items.get(position).setValue(s.toString());
                    mListenerActivity.onExtraSearchCriteriaValueChanged(dataObj.getSearchCriterion().getBaseSearchCriterionData().getCode(),
                            dataObj.getSearchCriterion().getType(), new ArrayList<>(Collections.singletonList(s.toString())));
                }
            });

        } else if (dataObj.getSearchCriterion().getType() == SearchCriterionType.CHECKBOX) {
            row.valueTextView.setVisibility(View.GONE);
            row.valueFreeTextInputLayout.setVisibility(View.GONE);
            row.valueCheckBox.setVisibility(View.VISIBLE);

            final SearchCriterion sc = dataObj.getSearchCriterion();
            // Cleared first so that setChecked, which restores the stored state, does not fire the
            // listener attached by an earlier bind.
            row.valueCheckBox.setOnCheckedChangeListener(null);
            // Checked only when the stored value equals the TRUE key, so a null value leaves it
            // unchecked.
            row.valueCheckBox.setChecked(BinaryValue.TRUE.getKey().equals(dataObj.getValue()));
            row.valueCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Each toggle sends a one-element list holding either the TRUE key or the FALSE
                // key.
                List<String> values = new ArrayList<>(1);
                if (isChecked) {
                    values.add(BinaryValue.TRUE.getKey());
                } else {
                    values.add(BinaryValue.FALSE.getKey());
                }
                mListenerActivity.onExtraSearchCriteriaValueChanged(sc.getBaseSearchCriterionData().getCode(), sc.getType(), values);
            });

        } else {
            // The label stays visible from the reset above and is shown together with the
            // formatted value.
            row.valueTextView.setVisibility(View.VISIBLE);
            row.valueFreeTextInputLayout.setVisibility(View.GONE);
            row.valueCheckBox.setVisibility(View.GONE);
        }
    }

    protected static class SearchCriterionViewHolderItem extends ViewHolderItem {

        public TextView valueTextView, labelTextView;
        public TextInputLayout valueFreeTextInputLayout;
        public TextInputEditText valueFreeTextInputEditText;
        /**
         * Holds the watcher currently attached to the edit text so the next bind can remove it.
         */
        public TextWatcher freeTextWatcher;
        public CheckBox valueCheckBox;

    }

}
