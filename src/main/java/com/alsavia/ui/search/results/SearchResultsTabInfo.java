package com.alsavia.ui.search.results;

import androidx.annotation.StringRes;

import com.alsavia.R;

/**
 * The tabs of the search results pager, in page order: the tab index is the page position.
 */
public enum SearchResultsTabInfo {
    MAP(0, R.string.search_results_tab_map),
    LIST(1, R.string.search_results_tab_list),
    STATS(2, R.string.search_results_tab_stats);

    private final int mTabIndex;
    @StringRes
    private final int mTitleResId;

    SearchResultsTabInfo(int tabIndex, @StringRes int titleResId) {
        mTabIndex = tabIndex;
        mTitleResId = titleResId;
    }

    public int getTabIndex() {
        return mTabIndex;
    }

    @StringRes
    public int getTitleResId() {
        return mTitleResId;
    }

    /**
     * The tab at this page position, or null when no tab has that index.
     */
    public static SearchResultsTabInfo getFromIndex(int index) {
        for (SearchResultsTabInfo tabInfo : values()) {
            if (tabInfo.mTabIndex == index) {
                return tabInfo;
            }
        }
        return null;
    }
}
