/*
 * Language picker adapter whose item list is built once, in the constructor, from one of two
 * Koin-injected interactors chosen by the flag. The field and the popup rows both show each
 * entry's label in android.R.id.text1. Callers convert between language keys and positions with
 * getLanguage and getPositionFromValue. Positions differ between the two lists: contact lists are
 * shifted by one for the blank entry, application lists are not.
 */
package com.alsavia.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelor.data.common.localization.Language;
import com.quanelor.data.label.LabelValue;
import com.quanelor.interactor.localization.language.GetApplicationLanguagesInteractor;
import com.quanelor.interactor.localization.language.GetContactLanguagesInteractor;
import com.alsavia.R;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * Dropdown of languages. For a contact it lists the contact languages after an empty "none" entry
 * at position 0; otherwise it lists the application languages. Each item shows the language's
 * label and keeps its key as the value.
 */
public class LanguageExposedDropdownMenuAdapter extends ExposedDropdownMenuItemAdapter<LabelValue> {

    public LanguageExposedDropdownMenuAdapter(final Context context, final boolean isContactLanguages) {
        // The flag is read only here, so the list cannot be switched once the adapter exists.
        super(context, R.layout.dropdown_menu_popup_item, getLanguages(isContactLanguages));
    }

    protected static class LanguageHolderItem extends ArrayItemAdapter.ViewHolderItem {
        public TextView labelTextView;
    }

    protected static class LanguageDropDownHolderItem extends ExposedDropdownMenuItemAdapter.DropDownViewHolderItem {
        public TextView labelTextView;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    protected ArrayItemAdapter.ViewHolderItem createViewHolderItem(final int position, final View view) {
        LanguageHolderItem viewHolderItem = new LanguageHolderItem();
        viewHolderItem.position = position;
        viewHolderItem.labelTextView = view.findViewById(android.R.id.text1);
        return viewHolderItem;
    }

    @Override
    protected void populateRow(final int position, final View view, final ArrayItemAdapter.ViewHolderItem viewHolderItem,
                               final LabelValue labelValue) {
        ((LanguageHolderItem) viewHolderItem).labelTextView.setText(labelValue.getLabel());
    }

    @Override
    protected ExposedDropdownMenuItemAdapter.DropDownViewHolderItem createDropDownViewHolderItem(final int position, final View view) {
        LanguageDropDownHolderItem viewHolderItem = new LanguageDropDownHolderItem();
        viewHolderItem.position = position;
        viewHolderItem.labelTextView = view.findViewById(android.R.id.text1);
        return viewHolderItem;
    }

    @Override
    protected void populateDropDownRow(final int position, final View view,
                                       final ExposedDropdownMenuItemAdapter.DropDownViewHolderItem viewHolderItem,
                                       final LabelValue labelValue) {
        ((LanguageDropDownHolderItem) viewHolderItem).labelTextView.setText(labelValue.getLabel());
    }

    private static List<LabelValue> getLanguages(final boolean isContactLanguages) {
        List<Language> languages;
        List<LabelValue> labelValueList = new ArrayList<>();
        if (isContactLanguages) {
            languages = KoinJavaComponent.<GetContactLanguagesInteractor>inject(GetContactLanguagesInteractor.class).getValue().execute();
            // Only the contact list gets the blank none entry, added before the languages so that
            // it sits at position 0; e.g. three contact languages give four entries, while three
            // application languages give three.
            labelValueList.add(new LabelValue("", ""));
        } else {
            // The application list has no blank entry, so position 0 is its first language.
            languages = KoinJavaComponent.<GetApplicationLanguagesInteractor>inject(GetApplicationLanguagesInteractor.class).getValue().execute();
        }
        for (Language language : languages) {
            // The label is shown; the key becomes the value that getPositionFromValue matches.
            labelValueList.add(new LabelValue(language.getLabel(), language.getKey()));
        }
        return labelValueList;
    }

    public LabelValue getLanguage(final int position) {
        // The position indexes the built list, including the blank entry when there is one.
        return getData().get(position);
    }

    /**
     * Position of the entry whose value is the given key, or 0 when none has it.
     */
    public int getPositionFromValue(final String value) {
        List<LabelValue> data = getData();
        for (int i = 0; i < data.size(); i++) {
            // Null values are skipped; for a contact list, an empty key matches the blank entry.
            if (data.get(i).getValue() != null && data.get(i).getValue().equals(value)) {
                return i;
            }
        }
        // An unknown key gives 0. For a contact list that is the blank entry, but for an
        // application list it is the first real language, so there a miss looks the same as a
        // match at 0.
        return 0;
    }
}
