/*
 * Runs a listing search and publishes the outcome through LiveData. getListings sets loading, adds
 * the device position to the caller's criteria and queries the interactor. On success it copies in
 * the favorites, favorite status and client-linked flag held here and posts the result. On failure
 * it posts the throwable. Loading is cleared on both paths, and _loading and _exception come from
 * BaseViewModelZ. Because those three fields are read only when the response arrives, a change
 * made while a search is running still reaches that result. loadListing separately fetches one
 * summary and emits it as a one-shot event.
 */
package com.alsavia.ui.search.results.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor_old.search.results.GetListingsInteractor
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.SingleLiveEvent
import kotlinx.coroutines.launch

abstract class SearchResultsViewModel(
	private val getListingsInteractor: GetListingsInteractor,
	private val listingRepository: ListingRepository,
	private val getCurrentLocationInteractor: GetCurrentLocationInteractor
) : BaseViewModelZ() {

	private val _listingSearchResults = MutableLiveData(ListingSearchResult())
	private val _filterCount = MutableLiveData<Int>()
	private val _listingToOpen = SingleLiveEvent<ListingSummary>()
	private var _favorites = Favorites()
	private var _favoriteStatusType = FavoriteStatusType.UNDEFINED
	var isNewSearch = false
	private var _isClientLinkedListings: Boolean = false

	val listingSearchResults: LiveData<ListingSearchResult> get() = _listingSearchResults
	val filterCount: LiveData<Int> get() = _filterCount

	val listingToOpen get() = _listingToOpen

	var favorites: Favorites
		get() = _favorites
		set(value) {
			_favorites = value
		}

	var favoriteStatusType: FavoriteStatusType
		get() = _favoriteStatusType
		set(value) {
			_favoriteStatusType = value
		}

	var isClientLinkedListings: Boolean
		get() = _isClientLinkedListings
		set(value) {
			_isClientLinkedListings = value
		}

	/**
	 * The job runs in viewModelScope, so it is cancelled when the view model is cleared. The
	 * returned Job lets callers cancel it earlier.
	 */
	fun getListings(criteria: Map<String, Any>) = viewModelScope.launch {
		_loading.postValue(true)

		val criteriaWithUserLocation = addCurrentLocation(criteria)

		val listingSearchResultResponse = getListingsInteractor.getListings(criteriaWithUserLocation)

		if (listingSearchResultResponse is Response.Success) {

			setSearchResults(
				listingSearchResultResponse.value.copy(
					favorites = _favorites,
					favoriteStatusType = _favoriteStatusType,
					isClientLinkedListings = _isClientLinkedListings
				)
			)
		} else {
			// Any response that is not Success is handled here as a Failure.
			_exception.postValue((listingSearchResultResponse as Response.Failure).throwable)
			_loading.postValue(false)
		}
	}

	/**
	 * Works on a mutable copy, so the caller's map is never modified. A position of latitude 45.5
	 * and longitude -73.6 becomes the value "45.5x-73.6".
	 */
	private suspend fun addCurrentLocation(criteria: Map<String, Any>): Map<String, Any> {
		val currentPositionResult = getCurrentLocationInteractor.execute()

		val criteriaWithUserLocation = criteria.toMutableMap()
		if (currentPositionResult is Response.Success) {
			val latlon = currentPositionResult.value
			criteriaWithUserLocation[GetListingsCommon.RequestKey.CURRENT_POSITION.key] = "${latlon.latitude}x${latlon.longitude}"
		} else {
			// When no location is available, the key is removed so that a position already in the
			// caller's criteria is not sent.
			criteriaWithUserLocation.remove(GetListingsCommon.RequestKey.CURRENT_POSITION.key)
		}
		return criteriaWithUserLocation
	}

	/**
	 * Only the first summary returned is posted, and the failure callback does nothing.
	 */
	fun loadListing(listingId: String) {
		listingRepository
			.loadListingSummaries(
				listOf(listingId),
				{ listingsSummaries -> listingToOpen.postValue(listingsSummaries[0]) },
				{})
	}

	/**
	 * Also called directly by callers that already hold results. It clears loading just like a
	 * completed search.
	 */
	fun setSearchResults(listingSearchResults: ListingSearchResult) {
		_listingSearchResults.postValue(listingSearchResults)
		_loading.postValue(false)
	}

	fun setFilterCount(count: Int) {
		_filterCount.postValue(count)
	}

}
