/*
 * Backs a dropdown menu of phone types whose items are LabelValue pairs, one per PhoneType
 * constant, holding a long label from an interactor obtained through Koin and the constant's name.
 * The collapsed view and the popup rows follow the same pattern: a create method caches the
 * android.R.id.text1 TextView in a holder, and a populate method casts the holder back and writes
 * the label into it. getPhoneType turns a selected position back into a PhoneType by matching the
 * stored name against the enum constants.
 */
package com.alsavia.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelor.data.common.phone.PhoneType;
import com.quanelor.data.label.LabelValue;
import com.quanelor.interactor.phone.GetPhoneTypeLongLabelInteractor;
import com.alsavia.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class PhoneTypeExposedDropdownMenuAdapter extends ExposedDropdownMenuItemAdapter<LabelValue> {

    public PhoneTypeExposedDropdownMenuAdapter(final Context context) {
        super(context, R.layout.dropdown_menu_popup_item, getPhoneTypes());
    }

    protected static class PhoneTypeHolderItem extends ArrayItemAdapter.ViewHolderItem {
        public TextView labelTextView;
    }

    protected static class PhoneTypeDropDownHolderItem extends ExposedDropdownMenuItemAdapter.DropDownViewHolderItem {
        public TextView labelTextView;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    protected ArrayItemAdapter.ViewHolderItem createViewHolderItem(final int position, final View view) {
        PhoneTypeHolderItem viewHolderItem = new PhoneTypeHolderItem();
        viewHolderItem.position = position;
        // The TextView is looked up once here so that populateRow can reuse it from the holder.
        viewHolderItem.labelTextView = view.findViewById(android.R.id.text1);
        return viewHolderItem;
    }

    @Override
    protected void populateRow(final int position, final View view, final ArrayItemAdapter.ViewHolderItem viewHolderItem,
                               final LabelValue labelValue) {
        // The cast relies on the holder having been built by createViewHolderItem above.
        PhoneTypeHolderItem phoneTypeHolderItem = (PhoneTypeHolderItem) viewHolderItem;

        phoneTypeHolderItem.labelTextView.setText(labelValue.getLabel());
    }

    @Override
    protected ExposedDropdownMenuItemAdapter.DropDownViewHolderItem createDropDownViewHolderItem(final int position, final View view) {
        PhoneTypeDropDownHolderItem viewHolderItem = new PhoneTypeDropDownHolderItem();
        viewHolderItem.position = position;
        viewHolderItem.labelTextView = view.findViewById(android.R.id.text1);
        return viewHolderItem;
    }

    @Override
    protected void populateDropDownRow(final int position, final View view,
                                       final ExposedDropdownMenuItemAdapter.DropDownViewHolderItem viewHolderItem,
                                       final LabelValue labelValue) {
        PhoneTypeDropDownHolderItem phoneTypeHolderItem = (PhoneTypeDropDownHolderItem) viewHolderItem;

        phoneTypeHolderItem.labelTextView.setText(labelValue.getLabel());
    }

    /**
     * Items are added in PhoneType.values() order, so a list position equals the constant's
     * ordinal.
     */
    private static List<LabelValue> getPhoneTypes() {
        List<LabelValue> labelValueList = new ArrayList<>(2);

        for (PhoneType phoneType : PhoneType.values()) {
            Lazy<GetPhoneTypeLongLabelInteractor> getPhoneTypeLongLabelInteractor = KoinJavaComponent.inject(GetPhoneTypeLongLabelInteractor.class);
            // The label is the text the user sees, while the value is the enum name that
            // getPhoneType later matches.
            LabelValue labelValue = new LabelValue(getPhoneTypeLongLabelInteractor.getValue().execute(phoneType), phoneType.name());

            labelValueList.add(labelValue);
        }

        return labelValueList;
    }

    public PhoneType getPhoneType(final int position) {
        // A position at or past the end gives null and skips the lookup; for example, position 5
        // in a five-item list falls through to OTHER.
        String phoneTypeName = position < getData().size() ? getData().get(position).getValue() : null;
        if (phoneTypeName != null) {
            for (PhoneType phoneType : PhoneType.values()) {
                if (phoneType.name().equals(phoneTypeName)) {
                    return phoneType;
                }
            }
        }
        // Also reached when the stored name matches no PhoneType constant.
        return PhoneType.OTHER;
    }
}
