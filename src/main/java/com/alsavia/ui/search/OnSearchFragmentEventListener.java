package com.alsavia.ui.search;

import com.quanelor.data_old.search.criterion.SearchCriterion;
import com.quanelor.data_old.search.criterion.SearchCriterionType;

import java.util.List;

/**
 * This interface must be implemented by the activities that contain this fragment to allow the communication with this fragment.
 */
public interface OnSearchFragmentEventListener extends OnSearchBaseFragmentEventListener {

    /**
     * show the lookup list to choose one (and only one) option
     *
     * @param baseSearchCriterion the search criterion to choose an option for
     */
    void showLookupList(final SearchCriterion baseSearchCriterion);

    /**
     * Shows a dialog with a number picker.
     *
     * @param label       Label of the picker
     * @param startValue  Currently selected value
     * @param rangeValues Possible range values
     * @param listener    Number selection listener
     */
    void showNumberPickerDialog(String label, int startValue, String[] rangeValues, NumberPickerDialogFragment.OnValueSetListener listener);

    /**
     * Lower and upper bounds each have their own name, start index and array of values.
     */
    void showNumberRangePickerDialog(String label, String lowRangeName, int startValue, String[] startRangeValues, String upperRangeName,
            int endValue, String[] endRangeValues, NumberRangeLookupPickerDialogFragment.OnValueSetListener listener);

    /**
     * get the formatted display value of the search criterion
     *
     * @param searchCriterion the search criterion whose value is displayed
     */
    String getFormattedSearchCriteriaLabelValue(final SearchCriterion searchCriterion);

    /**
     * Formatted display of the list values of a main search criterion.
     */
    String getFormattedSearchCriteriaListValue(final SearchCriterion searchCriterion);

    /**
     * Same as above, for the list values of an extra search criterion.
     */
    String getFormattedExtraSearchCriteriaListValue(final SearchCriterion searchCriterion);

    /**
     * The value type depends on the criterion, hence Object.
     */
    void onSearchCriteriaValueChanged(final String code, final Object value);

    /**
     * Get the value(s) of an extra search criterion of type Single.
     *
     * @param code the search criterion code whose value we want
     * @return the criterion value or "" if no value is set (never null)
     */
    String getExtraSearchCriteriaSingleValue(String code);

    /**
     * Get the value(s) of a search criterion of type Single.
     *
     * @param code the search criterion code whose value we want
     * @return the criterion value or "" if no value is set (never null)
     */
    String getSearchCriteriaSingleValue(String code);

    /**
     * When choosing an option with CHECKBOX type, if this option is the default option, then the
     * checkbox must be displayed checked when the UI is displayed
     *
     * @param searchCriterion the CHECKBOX search criterion
     * @return true if this is the default option
     */
    boolean isExtraSearchCriteriaDefaultValueSelected(final SearchCriterion searchCriterion);


    /**
     * SearchCriterionAdapter passes a one-element list: the typed text for FREE_TEXT, or the TRUE
     * or FALSE key for CHECKBOX.
     */
    void onExtraSearchCriteriaValueChanged(final String code, final SearchCriterionType type, final List<String> selectedValues);

}
