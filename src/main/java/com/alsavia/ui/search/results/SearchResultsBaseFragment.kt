/*
 * Base for search-results screens that share one SearchResultsViewModel with an enclosing
 * SearchResultsFragment or the activity, and pass its updates to subclasses. onAttach picks an
 * OnFragmentEventListener as the callback. onViewCreated then seeds the view model's filter count
 * from that callback and observes results, loading state and filter count, routing each to an
 * abstract hook. The latest results are cached in searchResults, and the callback is cleared on
 * detach.
 */
package com.alsavia.ui.search.results

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class SearchResultsBaseFragment : BaseFragment() {
    /**
     * Resolved on first access, which needs the fragment attached because requireActivity throws
     * otherwise. The model comes from the nearest SearchResultsFragment ancestor first, then from
     * the activity when the activity is a listener, and otherwise from this fragment itself.
     */
    protected val searchResultViewModel: SearchResultsViewModel by lazy {
        // Share the view model of the closest enclosing SearchResultsFragment, if any
        var parent: Fragment? = parentFragment
        // Stops at the first ancestor that is a SearchResultsFragment; parent ends as null when no
        // such ancestor exists.
        while (parent != null && parent !is SearchResultsFragment) {
            parent = parent.parentFragment
        }
        val fragment: SearchResultsFragment? = parent as SearchResultsFragment?

        when {
            fragment != null -> { fragment.viewModel<SearchResultsViewModel>().value }
            requireActivity() is OnFragmentEventListener -> {
                requireActivity().viewModel<SearchResultsViewModel>().value
            }

            else -> { viewModel<SearchResultsViewModel>().value }
        }
    }

    @JvmField
    protected var mCallback: OnFragmentEventListener? = null

    var isVisibleToUser: Boolean = false
        private set

    @JvmField
    protected var searchResults: ListingSearchResult = ListingSearchResult()

    protected abstract fun notifyListingsSearchResultsChanged(listingSearchResults: ListingSearchResult?)
    protected abstract fun notifyLoading(pHideUi: Boolean)
    protected abstract fun onFilterCountChanged(filterCount: Int)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Relies on mCallback already being set, since onAttach runs before onViewCreated in the
        // fragment lifecycle.
        initFilterCount()
        observeSearchResults()
    }

    private fun observeSearchResults() {
        with(searchResultViewModel) {
            // Observers are bound to viewLifecycleOwner, so they stop with the view and are
            // registered again on each onViewCreated without piling up.
            listingSearchResults.observe(viewLifecycleOwner) { searchResults ->
                this@SearchResultsBaseFragment.searchResults = searchResults!!

                notifyListingsSearchResultsChanged(this@SearchResultsBaseFragment.searchResults)
            }

            loading.observe(viewLifecycleOwner) { hidePullToRefreshUi ->
                notifyLoading(hidePullToRefreshUi!!)
            }
            filterCount.observe(viewLifecycleOwner) { filterCount ->
                this@SearchResultsBaseFragment.onFilterCountChanged(filterCount!!)
            }
        }
    }

    private fun initFilterCount() {
        // Falls back to 0 when no callback is attached.
        searchResultViewModel.setFilterCount(mCallback?.currentFiltersCount ?: 0)
    }

    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)
        // Listener lookup order is a child of a NavHostFragment parent, then the parent itself,
        // then the host context, then this fragment; if none matches, attaching throws.
        if (parentFragment is NavHostFragment) {
            getCallbackFromNavHostFragment(pContext)
        } else if (parentFragment is OnFragmentEventListener) {
            mCallback = parentFragment as OnFragmentEventListener?
        } else if (pContext is OnFragmentEventListener) {
            mCallback = pContext
        } else if (this is OnFragmentEventListener) {
            mCallback = this as OnFragmentEventListener
        } else {
            throw ClassCastException(pContext.toString() + " must implement " + OnFragmentEventListener::class.java.name)
        }
    }

    private fun getCallbackFromNavHostFragment(pContext: Context) {
        val fragments = parentFragment
            ?.childFragmentManager
            ?.fragments

        // Takes the first child of the NavHostFragment that implements the listener, which can be
        // this fragment itself if it implements the interface.
        for (fragment in fragments!!) {
            if (fragment is OnFragmentEventListener) {
                mCallback = fragment
                return
            }
        }
        throw ClassCastException(pContext.toString() + " must implement " + OnFragmentEventListener::class.java.name)
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the listener reference so the detached fragment keeps no hold on its host.
        mCallback = null
    }

    /**
     * Reads the view model's current value without observing it, giving 0 before any value is set.
     */
    protected val filterCount: Int
        get() = searchResultViewModel.filterCount.value
            ?: 0


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only records the hint; subclasses read it back through isVisibleToUser.
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Contract the chosen host provides: state such as filters, sort and view mode, plus actions
     * such as refining, marking as read, adding to favourites, deleting and saving searches.
     */
    interface OnFragmentEventListener {
        val listingId: String?
        val favoriteStatusType: FavoriteStatusType?
        val contactId: String?
        val currentFiltersCount: Int
        val sortFilter: ListingSortFilter?
        val isSearching: Boolean
        val viewMode: SearchMode?
        val isRefinedSearchResultMenuEnable: Boolean
        fun onRefreshBadges()
        fun onMarkAllAsReadClicked()
        fun onRefineClicked()
        fun onMarkAsRead(listings: List<ListingSummary?>?)
        fun setCurrentView(pSearchResultsBaseFragment: SearchResultsBaseFragment?)
        fun addListingsToFavorites(pListings: List<ListingSummary>?, pStatus: FavoriteStatusType?)
        fun deleteSelectedListings(pListings: List<ListingSummary>?)
        fun openListingView(pListing: ListingSummary?, openState: ListingOpenStartState?)
        fun onScrollSearchResults()
        fun setSortFilter(pSortFilter: ListingSortFilter?, pRefreshSearchResults: Boolean)
        fun canSaveSearch(): Boolean
        fun setCanSaveSearch(pCanSaveSearch: Boolean)
        fun saveSearch()
    }
}
