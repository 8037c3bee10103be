package com.alsavia.ui.utils;

import com.quanelor.data_old.search.criterion.SearchCriterion;

import java.util.List;

/**
 * Each hook receives the list that will be sent to the API, so anything a hook adds there changes
 * the search.
 */
public class SearchCriteriaTestUtil {

    private static final boolean IS_TEST_CRITERIA = false;

    /**
     * Hook for test criteria on main search's fields layout; adds nothing.
     *
     * @param pFavoriteSearchCriteria The list that will be sent to the API.
     */
    public static void addMainSearchCriteria(List<SearchCriterion> pFavoriteSearchCriteria) {
    }

    /**
     * Hook for test criteria on main search's bottom drop down layout; adds nothing.
     *
     * @param pFavoriteSearchCriteria The list that will be sent to the API.
     */
    public static void addMainBottomSearchCriteria(List<SearchCriterion> pFavoriteSearchCriteria) {
    }

    /**
     * Hook for test criteria on advanced search's fields layout; adds nothing.
     *
     * @param pFavoriteSearchCriteria The list that will be sent to the API.
     */
    public static void addAdvancedSearchCriteria(List<SearchCriterion> pFavoriteSearchCriteria) {
    }
}
