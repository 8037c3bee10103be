package com.alsavia.ui.search;

import com.quanelor.data_old.search.criterion.SearchCriterion;

import java.util.ArrayList;
import java.util.List;

/**
 * This interface must be implemented by the activities that contain this fragment to allow the communication with this fragment.
 */
public interface OnSearchBaseFragmentEventListener {

    /**
     * Reports the criterion whose selection changed and the position of that selection.
     */
    void onSelectionChanged(final SearchCriterion searchCriterion, int position);

    /**
     * Receives the criterion with its confirmed list of selected values.
     */
    void onSelectionConfirmed(SearchCriterion searchCriterion, List<String> selectedValues);

    // callback method when the maximum selection is reached for a multi search criterion
    void onMaximumSelectionReached();

    /**
     * update the view according to the specification of this fragment
     *
     * @param title the title of the page
     * @param menuItemVisible set true to set the menu item visible
     * @param showSortCount set true to show the sort count
     */
    void updateUI(String title, boolean menuItemVisible, boolean showSortCount);

    // get the selected values for the multi search criteria
    ArrayList<String> getSearchCriteriaListValue(String code);

    // get ArrayList of the selected values for the extra multi search criteria
    ArrayList<String> getExtraSearchCriteriaListValue(String code);

    // get boolean to know if it can autocomplete search by Listings only.
    boolean isAutoCompleteSearchForListingsOnly();

    // get boolean to know if search criteria has default values
    boolean isSearchCriteriaDefaultListingStatuses();
}
