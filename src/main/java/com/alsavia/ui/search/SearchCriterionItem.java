/*
 * Holds one search criterion, the text shown as its value, and a flag telling whether that value
 * is the default; SearchCriterionAdapter reads all three when it binds a row.
 */
package com.alsavia.ui.search;

import com.quanelor.data_old.search.criterion.SearchCriterion;

/**
 * Search criterion item holding the displayed value of a search criterion.
 */

public class SearchCriterionItem implements BaseLookupAdapter.Row {
    final SearchCriterion mSearchCriterion;
    String mValue = null;
    /**
     * Starts true, and the adapter draws default values in a different text style from chosen
     * ones.
     */
    boolean mIsDefaultValue = true;

    public SearchCriterionItem(SearchCriterion searchCriterion) {
        this.mSearchCriterion = searchCriterion;
    }

    public SearchCriterion getSearchCriterion() {
        return mSearchCriterion;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public boolean getIsDefaultValue() {
        return mIsDefaultValue;
    }

    public void setIsDefaultValue(boolean isDefaultValue) {
        this.mIsDefaultValue = isDefaultValue;
    }
}
