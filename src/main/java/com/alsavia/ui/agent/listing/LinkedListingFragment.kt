/*
 * When the view is created, the fragment reuses or adds a child ListingListFragment, collects the
 * view model's favorites and messages for the life of the view, and then asks the view model to
 * load the status type. Each favorites emission is turned into listing summaries through
 * ListingRepository and pushed into the child list; the last list shown is kept for opening a
 * listing. The child list reports user actions through the OnFragmentEventListener members, which
 * forward them to the view model, while search-only members answer with fixed values or do
 * nothing.
 */
package com.alsavia.ui.agent.listing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterInteractor
import com.quanelor.presentation.ui.contact.ContactFavoritesViewModel
import com.quanelor.presentation.ui.favorite.BaseFavoritesViewModel
import com.quanelor.presentation.ui.favorite.MyFavoritesViewModel
import com.alsavia.R
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.extensionfunctions.toFavoriteSortFilter
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.SearchResultsBaseFragment
import com.alsavia.ui.search.results.ShowListingHandler
import com.alsavia.ui.search.results.list.ListingListFragment
import com.alsavia.ui.utils.UIUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The list of [LinkedListingActivity]: the listings linked to the contact of the arguments (or to
 * the signed-in user without one) under one favorite status type, read from the board through the
 * favorites view model. The list's selection menu moves them to another status, removes them or
 * marks them all read for that contact.
 */
class LinkedListingFragment : BaseFragment(), SearchResultsBaseFragment.OnFragmentEventListener {

    /**
     * Read once from the arguments. A null id selects MyFavoritesViewModel below.
     */
    override val contactId: String? by lazy { arguments?.getString(LinkedListingActivity.IntentKey.CONTACT_ID.key) }

    override val favoriteStatusType: FavoriteStatusType by lazy {
        // The argument holds a JSON-encoded FavoriteStatusType, and a missing one falls back to
        // FAVORITE. A present but malformed string makes decodeFromString throw.
        arguments?.getString(LinkedListingActivity.IntentKey.FAVORITES_STATUS.key)
            ?.let { Json.decodeFromString<FavoriteStatusType>(it) } ?: FavoriteStatusType.FAVORITE
    }

    private val favoritesViewModel: BaseFavoritesViewModel by lazy {
        // A contact id gives a ContactFavoritesViewModel with that id as its Koin parameter. Being
        // lazy, the choice is made on first use in onViewCreated and then stays fixed.
        contactId?.let { get<ContactFavoritesViewModel> { parametersOf(it) } } ?: get<MyFavoritesViewModel>()
    }

    private val getListingSortFilterInteractor: GetListingSortFilterInteractor by inject()
    /**
     * Set in onViewCreated and replaced through setSortFilter; it is exposed through the listener
     * interface.
     */
    override var sortFilter: ListingSortFilter? = null

    private lateinit var listingListFragment: ListingListFragment
    /**
     * Passed whole, with the chosen listing, to showListing.
     */
    private var listings: List<ListingSummary> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.contentFrameLayout }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reassigned on every view creation, which replaces any value set earlier through
        // setSortFilter.
        sortFilter = getListingSortFilterInteractor.execute(SearchMode.FAVORITES, false)
        // After recreation the child manager has already restored the list under its tag; only
        // when it is absent is a new one added, so a second list is not stacked.
        listingListFragment = childFragmentManager.findFragmentByTag(LISTING_LIST_FRAGMENT_TAG) as ListingListFragment?
            ?: ListingListFragment.newInstance(SearchMode.FAVORITES).also {
                childFragmentManager.beginTransaction().add(R.id.contentFrameLayout, it, LISTING_LIST_FRAGMENT_TAG).commit()
            }
        // Launched in the view's lifecycle scope, so collecting stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { favoritesViewModel.favorites.collectLatest(::showFavorites) }
        viewLifecycleOwner.lifecycleScope.launch {
            favoritesViewModel.favoriteMessage.collectLatest { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        }
        favoritesViewModel.load(favoriteStatusType)
    }

    /** Reads the summaries of the favorites' listings and hands them to the list. */
    private fun showFavorites(favorites: List<Favorite>) {
        val ids = favorites.map(Favorite::listingId)
        // An empty favorites list clears the list without a network call.
        if (ids.isEmpty()) return showListings(emptyList())
        // Summaries are matched back by id, and ids with no summary are dropped: ids [a, b, c]
        // with loaded [c, a] show [a, c]. A failed load is ignored, so the list keeps what it
        // showed.
        ListingRepository().loadListingSummaries(ids, { loaded ->
            // in the favorites' order
            showListings(ids.mapNotNull { id -> loaded.firstOrNull { it.id == id } })
        }, { })
    }

    private fun showListings(listings: List<ListingSummary>) {
        // Kept even when the fragment is detached, so openListingView still has the list; only the
        // child update is skipped then.
        this.listings = listings
        // The total passed is the list size, with 0 for both following counts and an empty map.
        if (isAdded) listingListFragment.notifyListingsSearchResultsChanged(
            UIUtil.getListingSearchResults(listings, listings.size, 0, 0, mapOf<String, Any>())
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The child list gets every result too, whatever the request code.
        listingListFragment.onActivityResult(requestCode, resultCode, data)
    }

    // SearchResultsBaseFragment.OnFragmentEventListener

    override val listingId: String? get() = null
    /**
     * Fixed answers: this screen has no filters, search or refine menu, and it always runs in
     * favorites mode.
     */
    override val currentFiltersCount: Int get() = 0
    override val isSearching: Boolean get() = false
    override val viewMode: SearchMode get() = SearchMode.FAVORITES
    override val isRefinedSearchResultMenuEnable: Boolean get() = false

    /**
     * The no-op handlers here are search-screen events that this list does not use.
     */
    override fun onRefreshBadges() {}

    override fun onMarkAllAsReadClicked() {
        favoritesViewModel.markAllAsRead()
    }

    override fun onRefineClicked() {}

    override fun onMarkAsRead(listings: List<ListingSummary?>?) {
        // A null list and null entries are dropped before the view model sees them; an empty
        // result is still passed on.
        favoritesViewModel.markAsRead(listings.orEmpty().filterNotNull())
    }

    override fun setCurrentView(pSearchResultsBaseFragment: SearchResultsBaseFragment?) {}

    /** The list asks for another status of this list: the listings move there. */
    override fun addListingsToFavorites(pListings: List<ListingSummary>?, pStatus: FavoriteStatusType?) {
        // A null or empty selection, or a missing status, is ignored, so the view model only gets
        // real moves.
        if (!pListings.isNullOrEmpty() && pStatus != null) favoritesViewModel.move(pListings, pStatus)
    }

    override fun deleteSelectedListings(pListings: List<ListingSummary>?) {
        // Same guard as the move, without a status.
        if (!pListings.isNullOrEmpty()) favoritesViewModel.remove(pListings)
    }

    override fun openListingView(pListing: ListingSummary?, openState: ListingOpenStartState?) {
        // A null listing is ignored, and a null open state opens the sheet half open.
        pListing ?: return
        (requireActivity() as ShowListingHandler).showListing(
            SearchMode.FAVORITES, pListing, listings, favoriteStatusType, contactId, openState ?: ListingOpenStartState.HALF_OPEN
        )
    }

    override fun onScrollSearchResults() {}

    override fun setSortFilter(pSortFilter: ListingSortFilter?, pRefreshSearchResults: Boolean) {
        sortFilter = pSortFilter
        // The filter is always stored, but the view model re-sorts only on refresh with a non-null
        // filter, after converting it to the favorites' sort form.
        if (pRefreshSearchResults && pSortFilter != null) favoritesViewModel.sort(pSortFilter.toFavoriteSortFilter())
    }

    /**
     * Saving a search does not apply to this list; the two members after this one do nothing.
     */
    override fun canSaveSearch(): Boolean = false

    override fun setCanSaveSearch(pCanSaveSearch: Boolean) {}

    override fun saveSearch() {}

    companion object {
        /**
         * Tag under which the child list is found again after recreation.
         */
        private const val LISTING_LIST_FRAGMENT_TAG = "LINKED_LISTING_LIST_FRAGMENT_TAG"
    }
}
