package com.alsavia.ui.search;

/**
 * A fragment of the search form that shows criteria values held by the host activity.
 */
public interface SearchCriteriaFragment {

    /**
     * Reads the criteria values from the host again and updates the views.
     */
    void notifyRefreshNeeded();

}
