/*
 * Supplies the search results pager with one fragment per tab, choosing each by the tab whose
 * index equals the page position, and gives every page the same search mode. The statistics
 * permission is read once, through Koin, when the adapter is built, and it sets the page count. As
 * pages come and go, the pager calls instantiateItem and destroyItem, and the adapter mirrors
 * those calls in a position-keyed map that the host queries.
 */
package com.alsavia.ui.search.results;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quanelor.data.searchresult.SearchMode;
import com.quanelor.data.user.permission.UserFeaturePermissionType;
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor;
import com.alsavia.ui.search.results.list.ListingListFragment;
import com.alsavia.ui.search.results.map.MapFragment;
import com.alsavia.ui.statistics.StatsMainFragment;

import org.koin.java.KoinJavaComponent;

/**
 * Pages of the search results: the map, the list and, for users allowed the statistics, the
 * stats. Each page position is the index of its {@link SearchResultsTabInfo}. The fragments the
 * pager has created are kept so the host can reach them with {@link #getRegisteredFragment(int)}.
 */
public class SearchResultsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final SearchMode mSearchMode;
    private final Context mContext;
    private final boolean mIsStatsAllowed;
    private final SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

    public SearchResultsFragmentPagerAdapter(SearchMode searchMode, FragmentManager fragmentManager, Context context) {
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, pages learn whether they are visible through
        // setUserVisibleHint, not through a lifecycle capped at STARTED.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mSearchMode = searchMode;
        mContext = context;
        IsUserFeatureAllowedInteractor isUserFeatureAllowedInteractor =
                KoinJavaComponent.<IsUserFeatureAllowedInteractor>inject(IsUserFeatureAllowedInteractor.class).getValue();
        // The permission is read only here, so a later change takes effect only when a new adapter
        // is built.
        mIsStatsAllowed = isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.STATS);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        SearchResultsTabInfo tabInfo = SearchResultsTabInfo.getFromIndex(position);
        if (SearchResultsTabInfo.LIST.equals(tabInfo)) {
            return ListingListFragment.newInstance(mSearchMode);
        } else if (SearchResultsTabInfo.STATS.equals(tabInfo)) {
            return StatsMainFragment.newInstance(mSearchMode);
        }
        // MAP gets the map page, and so does any position that has no tab.
        return MapFragment.newInstance(mSearchMode);
    }

    @Override
    public int getCount() {
        // STATS is the last tab, so dropping one page removes it. With three tabs the count is 3
        // when stats are allowed, else 2 (map and list).
        return mIsStatsAllowed ? SearchResultsTabInfo.values().length : SearchResultsTabInfo.values().length - 1;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        SearchResultsTabInfo tabInfo = SearchResultsTabInfo.getFromIndex(position);
        // A position with no tab, or a missing context, gives no title.
        if (tabInfo == null || mContext == null) {
            return null;
        }
        return mContext.getString(tabInfo.getTitleResId());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super returns either the fragment it already holds for this position or a new one from
        // getItem. Either way it is registered, replacing any earlier entry.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is removed before super runs, so getRegisteredFragment stops returning a
        // fragment that is being torn down.
        mRegisteredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The fragment at this position, or null when the pager has not created it (or destroyed it).
     */
    @Nullable
    public Fragment getRegisteredFragment(int position) {
        return mRegisteredFragments.get(position);
    }
}
