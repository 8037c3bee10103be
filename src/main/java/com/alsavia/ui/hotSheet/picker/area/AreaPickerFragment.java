package com.alsavia.ui.hotSheet.picker.area;

import android.os.Bundle;

import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data_old.search.criterion.LookupSearchType;
import com.alsavia.ui.search.SearchLookupListFragment;

import java.util.ArrayList;

/**
 * Lookup list whose arguments also carry a parent value under InstanceKey.PARENT_VALUE.
 */
public class AreaPickerFragment extends SearchLookupListFragment {

    /**
     * Use this factory method to create a new instance of
     * this fragment, storing the parent value in its arguments.
     *
     * @param lookupName         the lookup name.
     * @param lookupSearchType   the lookup search type.
     * @param searchMode         the search mode.
     * @param maximumSelection   the selection limit.
     * @param parentValue        the parent value.
     * @return A new instance of fragment AreaPickerFragment.
     */
    public static AreaPickerFragment newInstance(String lookupName,
            LookupSearchType lookupSearchType,
            SearchMode searchMode, int maximumSelection, String parentValue) {

        AreaPickerFragment fragment = new AreaPickerFragment();
        // The base factory fills the arguments first, so the parent value is then added to that
        // same Bundle.
        newInstance(fragment, lookupName, lookupSearchType, searchMode, maximumSelection);
        Bundle args = fragment.getArguments();
        // When the base call leaves no arguments, the parent value is not stored at all.
        if (args != null) {
            args.putString(InstanceKey.PARENT_VALUE.getKey(), parentValue);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ArrayList<String> getCurrentLookupSelection() {
        // Returns the selection list itself rather than a copy, so changes made by the caller
        // change this fragment's selection.
        return mSelectedValues;
    }
}
