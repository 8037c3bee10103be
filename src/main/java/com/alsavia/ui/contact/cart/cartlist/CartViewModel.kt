/*
 * Holds a contact's carts for the UI: it loads cart summaries, creates, renames and deletes carts,
 * adds and removes listings, and loads one cart in full with its listing summaries. Each operation
 * posts a loading flag and calls CartRepository with success and error callbacks. On success it
 * reloads the summary or the full cart, so the LiveData follows the server. The contact id from
 * the last summary load is reused by addCart and the full-cart load, so loadCartsSummary must run
 * first.
 */
package com.alsavia.ui.contact.cart.cartlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.Cart
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.alsavia.ui.utils.location.LocationProvider
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterInteractor
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import com.alsavia.repository.CartRepository
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.common.extensionfunctions.toAndroidLatLng
import com.alsavia.ui.common.extensionfunctions.toListingSummaries
import com.alsavia.ui.utils.SearchCriteriaUtil
import kotlinx.coroutines.launch

class CartViewModel internal constructor(
    private val cartRepository: CartRepository,
    private val listingRepository: ListingRepository,
    private val locationProvider: LocationProvider,
    getListingSortFilterInteractor: GetListingSortFilterInteractor,
) : BaseViewModel() {

    companion object {
        /**
         * addListingToCart moves this from PROCESSING to SUCCESS, or back to IDLE on error;
         * resetAddToCart returns it to IDLE once the UI has handled SUCCESS.
         */
        enum class ProcessingState {
            PROCESSING,
            SUCCESS,
            IDLE,
        }
    }

    /**
     * Set true after every successful change to a cart or its listings and never reset in this
     * class, so the caller decides when to act on it and clear it.
     */
    var isDirty = false

    /**
     * Read once at construction for cart mode; only setSortFilter replaces it afterwards.
     */
    private var sortFilter: ListingSortFilter = getListingSortFilterInteractor.execute(SearchMode.CART, false)

    /**
     * Copy of the ids last passed to loadListings, kept so setSortFilter can reload the same
     * listings with a new order.
     */
    private val listingIds: MutableList<String> = mutableListOf()

    private val _currentCart = MutableLiveData<Cart>()
    private val _cartListing = MutableLiveData<List<ListingSummary>>()
    private val _cartList = MutableLiveData<List<Cart>>()
    private val _isEmpty = MutableLiveData<Boolean>()
    private val _addToCartSuccess = MutableLiveData<ProcessingState>()
    private val _newCardCreated = MutableLiveData<String?>()

    val currentCart: LiveData<Cart> get() = _currentCart
    val cartListing: LiveData<List<ListingSummary>> get() = _cartListing
    val cartList: LiveData<List<Cart>> get() = _cartList
    val isEmpty: LiveData<Boolean> get() = _isEmpty
    val addToCartSuccess: LiveData<ProcessingState> get() = _addToCartSuccess
    val newCardCreated: LiveData<String?> get() = _newCardCreated

    /**
     * Empty until the first summary load; addCart and performLoadCardFull send whatever id is
     * stored here.
     */
    private var currentContactId: String = ""

    init {
        // Observers see IDLE as the first add-to-cart state.
        _addToCartSuccess.postValue(ProcessingState.IDLE)
    }

    fun loadCartsSummary(contactId: String, forceLoad: Boolean = false) {
        // A repeat call for the same contact is skipped unless forced: loadCartsSummary("c1")
        // twice loads once, and passing forceLoad = true loads again.
        if (forceLoad.not() && currentContactId == contactId) return
        performLoadContactCardsSummary(contactId)
    }

    private fun performLoadContactCardsSummary(contactId: String) {
        _loading.postValue(true)
        // Stored before the request starts, so calls made while it is pending already use the new
        // contact.
        currentContactId = contactId
        cartRepository.loadContactCartsSummary(
            contactId = currentContactId,
            onSuccess = { cartList ->
                _loading.postValue(false)
                _isEmpty.postValue(cartList.isEmpty())
                _cartList.postValue(cartList)
            },
            onError = { error ->
                _loading.postValue(false)
                _isEmpty.postValue(true)
                _error.postValue(error)
            },
        )
    }

    /**
     * On success the loading flag is not cleared here; the summary reload it starts clears it.
     */
    fun addCart(description: String) {
        _loading.postValue(true)
        cartRepository.addCart(
            contactId = currentContactId,
            description = description,
            onSuccess = { cartId ->
                isDirty = true
                _newCardCreated.postValue(cartId)
                performLoadContactCardsSummary(currentContactId)
            },
            onError = { error ->
                _loading.postValue(false)
                _error.postValue(error)
            },
        )
    }

    fun updateCart(cartId: String, description: String) {
        _loading.postValue(true)
        cartRepository.updateCart(
            cartId = cartId,
            description = description,
            onSuccess = {
                isDirty = true
                updateCurrentCartDescription(cartId, description)
                performLoadContactCardsSummary(currentContactId)
            },
            onError = { error ->
                _loading.postValue(false)
                _error.postValue(error)
            },
        )
    }

    /**
     * Changes the shown Cart in place without posting it, so currentCart observers are not
     * notified; it does nothing unless the shown cart is the one renamed.
     */
    private fun updateCurrentCartDescription(cartId: String, description: String) {
        _currentCart.value?.apply {
            if (this.cartId == cartId) this.description = description
        }
    }

    fun deleteCarts(cartIds: List<String>) {
        // An empty list does nothing: no loading flag and no repository call.
        if (cartIds.isNotEmpty()) {
            _loading.postValue(true)
            cartRepository.deleteCart(
                cartIds = cartIds,
                onSuccess = {
                    isDirty = true
                    performLoadContactCardsSummary(currentContactId)
                },
                onError = { error ->
                    _loading.postValue(false)
                    _error.postValue(error)
                },
            )
        }
    }

    /**
     * Unlike the other changes, success does not reload the summaries; it only updates the count
     * held locally.
     */
    fun addListingToCart(cartId: String, listingId: List<String>) {
        _loading.postValue(true)
        _addToCartSuccess.postValue(ProcessingState.PROCESSING)
        cartRepository.addListingToCart(
            cartId = cartId,
            listingIds = listingId,
            onSuccess = {
                isDirty = true
                _loading.postValue(false)
                _addToCartSuccess.postValue(ProcessingState.SUCCESS)
                addOneCountToCartListing(cartId)
            },
            onError = { error ->
                _loading.postValue(false)
                _addToCartSuccess.postValue(ProcessingState.IDLE)
                _error.postValue(error)
            },
        )
    }

    /**
     * listingCount is held as a String, so it is parsed, incremented and written back: "4" becomes
     * "5". The list is not reposted, and the result is null when no cart matches.
     */
    private fun addOneCountToCartListing(cartId: String): Unit? {
        return _cartList.value?.firstOrNull { it.cartId == cartId }?.run {
            listingCount = (this.listingCount.toInt() + 1).toString()
        }
    }

    fun resetAddToCart() {
        _addToCartSuccess.postValue(ProcessingState.IDLE)
    }

    fun resetNewCartCreated() {
        _newCardCreated.postValue(null)
    }

    fun loadCartFull(cartId: String) {
        // Returns early when this cart is already shown. Otherwise the old cart is cleared first,
        // so the UI does not show it while the new one loads.
        if (_currentCart.value?.cartId == cartId) return
        _currentCart.postValue(null)
        performLoadCardFull(cartId)
    }

    /**
     * Chains three steps: fetch the cart, copy its count into the summary list, then load its
     * listings. The loading flag stays set until loadListings ends.
     */
    private fun performLoadCardFull(cartId: String) {
        _loading.postValue(true)
        cartRepository.loadContactCartFull(
            contactId = currentContactId,
            cartId = cartId,
            onSuccess = { cart ->
                _currentCart.postValue(cart)
                cartFullUpdated(cart)
                loadListings(cart.listingIds)
            },
            onError = { error ->
                _error.postValue(error)
                _loading.postValue(false)
            },
        )
    }

    /**
     * Copies the full cart's count into the matching summary entry, then reposts the same list
     * object so observers are notified of the change.
     */
    private fun cartFullUpdated(cartFull: Cart) {
        _cartList.value?.firstOrNull { it.cartId == cartFull.cartId }?.apply {
            listingCount = cartFull.listingCount
            _cartList.postValue(_cartList.value)
        }
    }

    private fun loadListings(listingIds: List<String>?) {
        // Null or empty ids clear the stored ids, post an empty listing list and end loading
        // without a request.
        if (listingIds.isNullOrEmpty()) {
            this.listingIds.clear()
            _cartListing.postValue(emptyList())
            _loading.postValue(false)
            return
        }
        _loading.postValue(true)
        this.listingIds.apply {
            clear()
            addAll(listingIds)
        }
        // Launched in viewModelScope because getCriteria suspends while it reads the device
        // position.
        viewModelScope.launch {
            listingRepository.loadListing(
                criteria = getCriteria(listingIds),
                success = { listing ->
                    _cartListing.postValue(listing.toListingSummaries())
                    _loading.postValue(false)
                },
                error = { error ->
                    _error.postValue(error)
                    _loading.postValue(false)
                },
            )
        }
    }

    /**
     * On success the full cart is reloaded, which refreshes both the listings shown and the count
     * in the summary list.
     */
    fun removeListingFromCart(
        cartId: String,
        listings: List<ListingSummary>,
    ) {
        _loading.postValue(true)
        cartRepository.removeListingFromCart(
            cartId = cartId,
            listingIds = listings.map { it.id },
            onSuccess = {
                performLoadCardFull(cartId)
                isDirty = true
            },
            onError = { error ->
                _error.postValue(error)
                _loading.postValue(false)
            },
        )
    }

    /**
     * The request map always carries the ids and the sort filter. The user's location is added
     * only for distance sorting, and only when the position lookup succeeds; otherwise it is left
     * out.
     */
    private suspend fun getCriteria(listingIds: List<String>): Map<String, Any> {
        val criteria = mutableMapOf<String, Any>(GetListingsCommon.RequestKey.IDS.key to listingIds)
        val sortFilterType = sortFilter.sortFilterType
        if (sortFilterType is ListingSortFilterType.Distance) {
            // Distance sorting needs the user's current position in the criteria
            val response = locationProvider.getCurrentPosition()
            if (response is Response.Success) {
                SearchCriteriaUtil.setUserLocationInCriteria(
                    criteria,
                    (response.value as LatLng).toAndroidLatLng(),
                )
            }
        }

        SearchCriteriaUtil.setSortFilterInCriteria(criteria, sortFilter)

        return criteria
    }

    fun setSortFilter(pSortFilter: ListingSortFilter) {
        this.sortFilter = pSortFilter
        // A copy is passed because loadListings clears this.listingIds before addAll. Passing the
        // same list would empty it first and then add nothing back.
        loadListings(ArrayList<String>().apply { addAll(listingIds) })
    }
}
