/*
 * Gender picker adapter whose item list is built once, in the constructor, from the gender
 * interactor obtained through Koin. The field and the popup rows both show each entry's label in
 * the layout's android.R.id.text1 view. Callers convert between stored gender keys and positions
 * with getGender and getPositionFromValue.
 */
package com.alsavia.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelor.data.Gender;
import com.quanelor.data.label.LabelValue;
import com.quanelor.interactor_old.gender.GetAllGendersInteractor;
import com.alsavia.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Dropdown listing the genders, after an empty "none" entry at position 0. Each item shows the
 * gender's label and keeps its key as the value.
 */
public class GenderExposedDropdownMenuAdapter extends ExposedDropdownMenuItemAdapter<LabelValue> {

    public GenderExposedDropdownMenuAdapter(final Context context) {
        // getGenders runs as an argument to super, so it has to be static, and the interactor is
        // executed on the thread that builds the adapter.
        super(context, R.layout.dropdown_menu_popup_item, getGenders());
    }

    protected static class GenderHolderItem extends ArrayItemAdapter.ViewHolderItem {
        public TextView labelTextView;
    }

    protected static class GenderDropDownHolderItem extends ExposedDropdownMenuItemAdapter.DropDownViewHolderItem {
        public TextView labelTextView;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    protected ArrayItemAdapter.ViewHolderItem createViewHolderItem(final int position, final View view) {
        GenderHolderItem viewHolderItem = new GenderHolderItem();
        viewHolderItem.position = position;
        viewHolderItem.labelTextView = view.findViewById(android.R.id.text1);
        return viewHolderItem;
    }

    @Override
    protected void populateRow(final int position, final View view, final ArrayItemAdapter.ViewHolderItem viewHolderItem,
                               final LabelValue labelValue) {
        ((GenderHolderItem) viewHolderItem).labelTextView.setText(labelValue.getLabel());
    }

    @Override
    protected ExposedDropdownMenuItemAdapter.DropDownViewHolderItem createDropDownViewHolderItem(final int position, final View view) {
        GenderDropDownHolderItem viewHolderItem = new GenderDropDownHolderItem();
        viewHolderItem.position = position;
        viewHolderItem.labelTextView = view.findViewById(android.R.id.text1);
        return viewHolderItem;
    }

    @Override
    protected void populateDropDownRow(final int position, final View view,
                                       final ExposedDropdownMenuItemAdapter.DropDownViewHolderItem viewHolderItem,
                                       final LabelValue labelValue) {
        ((GenderDropDownHolderItem) viewHolderItem).labelTextView.setText(labelValue.getLabel());
    }

    private static List<LabelValue> getGenders() {
        Lazy<GetAllGendersInteractor> getAllGendersInteractor = KoinJavaComponent.inject(GetAllGendersInteractor.class);
        List<LabelValue> labelValueList = new ArrayList<>();
        // A blank label and value form the none entry at position 0, so genders start at position
        // 1; e.g. two genders give a list of three entries.
        labelValueList.add(new LabelValue("", ""));
        for (Gender gender : getAllGendersInteractor.getValue().execute()) {
            // The label is what is shown; the key becomes the value that getPositionFromValue
            // matches.
            labelValueList.add(new LabelValue(gender.getLabel(), gender.getKey()));
        }
        return labelValueList;
    }

    public LabelValue getGender(final int position) {
        // Positions count the none entry, so 0 gives the blank entry, not the first gender.
        return getData().get(position);
    }

    /**
     * Position of the entry whose value is the given key, or 0 (the "none" entry) when none has it.
     */
    public int getPositionFromValue(final String value) {
        List<LabelValue> data = getData();
        for (int i = 0; i < data.size(); i++) {
            // Entries with a null value are skipped. A null key never matches, and an empty key
            // matches the none entry at 0.
            if (data.get(i).getValue() != null && data.get(i).getValue().equals(value)) {
                return i;
            }
        }
        // An unknown key falls back to position 0, the none entry.
        return 0;
    }
}
