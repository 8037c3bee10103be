/*
 * Shows the listings of one cart, picked by the cartId navigation argument, inside a child
 * ListingListFragment hosted in contentFrameLayout. The cart, its listings, the loading flag and
 * errors come from LiveData on a CartViewModel shared through the activity, and each listing
 * update is wrapped as a search result and pushed into the child list. The options menu offers
 * rename and delete, both removed for matrix carts. As the list's event listener, the fragment
 * forwards opening a listing, sorting, adding to favorites and removing listings to the activity
 * or view models, and answers the remaining search callbacks with fixed values or nothing.
 */
package com.alsavia.ui.contact.cart.editcart.cartcontent

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterInteractor
import com.quanelor.presentation.ui.favorite.MyFavoritesViewModel
import com.alsavia.R
import com.alsavia.databinding.ContactCartContentFragmentBinding
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.contact.cart.cartlist.CartViewModel
import com.alsavia.ui.contact.cart.cartlist.DeleteCartConfirmationDialog
import com.alsavia.ui.contact.cart.cartlist.ManageCartDialog
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.SearchResultsBaseFragment
import com.alsavia.ui.search.results.ShowListingHandler
import com.alsavia.ui.search.results.list.ListingListFragment
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.dialog.ErrorDialogs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CartContentFragment : BaseNavigationFragment(),
    SearchResultsBaseFragment.OnFragmentEventListener {

    /**
     * cartId drives loading and removal of listings, and contactId is handed on when a listing is
     * opened.
     */
    val args: CartContentFragmentArgs by navArgs()

    private lateinit var binding: ContactCartContentFragmentBinding
    private lateinit var listingListFragment: ListingListFragment

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the activity and
     * their state is shared with other fragments in it.
     */
    private val cartViewModel: CartViewModel by sharedViewModel()
    private val myFavoritesViewModel: MyFavoritesViewModel by sharedViewModel()

    private val getListingSortFilterInteractor: GetListingSortFilterInteractor by inject()
    /**
     * Property initializers run in declaration order, so the interactor delegate declared above
     * must already exist when this reads it at construction to get the cart sort filter.
     */
    override var sortFilter: ListingSortFilter =
        getListingSortFilterInteractor.execute(SearchMode.CART, false)
    /**
     * Stays empty until cartListing first emits a non-null list.
     */
    private var listingSearchResult: ListingSearchResult = UIUtil.getEmptyListingSearchResults()

    //region Default methods
    //************************************************************************
    // Basic lifecycle methods
    //************************************************************************

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactCartContentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit child reference must be assigned before any cartListing emission reaches
        // observeListing, or its callback would throw.
        inflateListingListFragment()
        setHasOptionsMenu(true)
        observeCurrentCart()
        observeListing()
        observeLoading()
        observeError()
        // Loading starts only after every observer is registered, so the cart, listings, loading
        // state and errors all reach them.
        cartViewModel.loadCartFull(args.cartId)
    }

    private fun inflateListingListFragment() {
        // After recreation the child fragment manager restores the list fragment, so it is looked
        // up by tag and reused; adding a new one would stack a second list in the same container.
        val listingListFragment: ListingListFragment? =
            childFragmentManager.findFragmentByTag(LISTING_LIST_CART_CONTENT_FRAGMENT_TAG) as ListingListFragment?

        listingListFragment?.let {
            this.listingListFragment = it
        } ?: run {
            this.listingListFragment = ListingListFragment.newInstance(SearchMode.CART)

            childFragmentManager.beginTransaction()
                .add(R.id.contentFrameLayout, this.listingListFragment, LISTING_LIST_CART_CONTENT_FRAGMENT_TAG)
                .commit()
        }
    }

    private fun observeCurrentCart() {
        cartViewModel.currentCart.observe(viewLifecycleOwner) {
            // A null cart clears the title, and invalidating the menu reruns onPrepareOptionsMenu
            // so the matrix check uses the latest cart.
            toolbar?.title = it?.description.orEmpty()
            activity?.invalidateOptionsMenu()
        }
    }

    private fun observeListing() {
        cartViewModel.cartListing.observe(viewLifecycleOwner) { listingList ->
            listingList?.let {
                // The whole cart becomes one page of results: for 3 listings the count passed is
                // 3, followed by the two zeros and an empty map. A null list is ignored and the
                // last result is kept.
                listingSearchResult = UIUtil.getListingSearchResults(it, it.size, 0, 0, mapOf<String, Any>())
                listingListFragment.notifyListingsSearchResultsChanged(listingSearchResult)

            }
        }
    }

    private fun observeLoading() {
        cartViewModel.loading.observe(viewLifecycleOwner) { loading ->
            loading?.let {
                // A null value leaves the progress bar as it was.
                binding.loadingProgressBar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun observeError() {
        cartViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                // Every non-null error emission opens its own dialog with its code, title and
                // message.
                ErrorDialogs.showErrorDialog(it.code, it.title, it.message)
            }
        }
    }
    //endregion

    //region Options Menu
    //************************************************************************
    // Menu
    //************************************************************************

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cart_content, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Until a cart has loaded, both rename and delete stay in the menu.
        cartViewModel.currentCart.value?.apply {
            if(isMatrix())
                prepareMenuForMatrixCart(menu)
        }
    }

    private fun prepareMenuForMatrixCart(menu: Menu) {
        menu.removeItem(R.id.menu_rename_cart)
        menu.removeItem(R.id.menu_delete_cart)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_rename_cart -> {
                renameCart()
                true
            }

            R.id.menu_delete_cart -> {
                deleteCart()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun renameCart() {
        cartViewModel.currentCart.value?.let { cart ->
            ManageCartDialog.newInstance(cart.cartId, cart.description) { newName ->
                toolbar?.title = newName
                // The title changes at once in the dialog callback, before the view model handles
                // the update.
                cartViewModel.updateCart(cart.cartId, newName)
            }.show(childFragmentManager, "edit_action_dialog")
        }
    }

    private fun deleteCart() {
        cartViewModel.currentCart.value?.let { cart ->
            DeleteCartConfirmationDialog.newInstance(1) {
                // After deletion the screen pops back, since the cart it shows no longer exists.
                cartViewModel.deleteCarts(listOf(cart.cartId))
                findNavController().popBackStack()
            }.show(childFragmentManager, "edit_action_dialog")
        }
    }

    //endregion

    //region Search Result Base Fragment implemented methods
    //************************************************************************
    // SearchResultsBaseFragment.OnFragmentEventListener
    //************************************************************************
    override val viewMode: SearchMode get() = SearchMode.MAP
    override val currentFiltersCount: Int get() = 0
    override val listingId: String get() = ""

    override fun canSaveSearch(): Boolean = false

    override fun saveSearch() {
        // Not needed
    }

    override fun setCanSaveSearch(pCanSaveSearch: Boolean) {
        // Not needed
    }

    override fun setCurrentView(pSearchResultsBaseFragment: SearchResultsBaseFragment?) {
        // Not needed
    }

    override val isSearching: Boolean
        // Not needed
        get() = false

    override val isRefinedSearchResultMenuEnable: Boolean
        // Not needed
        get() = false


    override fun onRefineClicked() {
        // Not needed
    }

    override fun onMarkAllAsReadClicked() {
        // Not needed
    }

    override fun onMarkAsRead(listings: List<ListingSummary?>?) {
        // Not needed
    }

    override fun onRefreshBadges() {
        // Not needed
    }

    override fun setSortFilter(pFilter: ListingSortFilter?, refreshSearchResults: Boolean) {
        // A null filter throws here. When refreshSearchResults is false the filter is only stored
        // and the view model is not told.
        sortFilter = pFilter!!
        if(refreshSearchResults) {
            cartViewModel.setSortFilter(pFilter)
        }
    }
    //endregion

    //region Listing list implemented methods
    //************************************************************************
    // Listing list
    //************************************************************************

    override fun openListingView(listing: ListingSummary?, openState: ListingOpenStartState?) {
        // The full current cart list is passed along with the chosen listing, or an empty list if
        // nothing has loaded yet.
        val listingSummaries: ArrayList<ListingSummary> = arrayListOf()
        cartViewModel.cartListing.value?.let {
            listingSummaries.addAll(it)
        }
        // A null listing does nothing; for a non-null one, openState must also be non-null and the
        // activity must implement ShowListingHandler, or this throws.
        listing?.let {
            (requireActivity() as ShowListingHandler).showListing(
                SearchMode.CART,
                it,
                listingSummaries,
                FavoriteStatusType.FAVORITE,
                args.contactId,
                openState!!
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so the child list fragment can handle requests it started.
        listingListFragment.onActivityResult(requestCode, resultCode, data)
    }

    override val favoriteStatusType: FavoriteStatusType? get() = null

    override val contactId: String get() = ""

    override fun addListingsToFavorites(
        listings: List<ListingSummary>?,
        statusType: FavoriteStatusType?
    ) {
        // A null or empty list, or a null status, adds nothing.
        if (!listings.isNullOrEmpty() && statusType != null) {
            myFavoritesViewModel.add(listings, statusType)
        }
    }

    override fun deleteSelectedListings(listings: List<ListingSummary>?) {
        // Removal always targets the cart from the navigation arguments, and a null list throws.
        cartViewModel.removeListingFromCart(args.cartId, listings!!)
    }

    override fun onScrollSearchResults() {
        // Not needed
    }
    //endregion

    companion object {
        /**
         * Tag used both to add the child list fragment and to find it again after recreation.
         */
        private const val LISTING_LIST_CART_CONTENT_FRAGMENT_TAG =
            "LISTING_LIST_CART_CONTENT_FRAGMENT_TAG"
    }
}
