/*
 * Fetches Instaview listings on the view model scope and exposes the outcome through state flows
 * and buffered channels. Each fetch raises the loading flag, resets the count to -1 and the
 * listing and search result to empty defaults, then runs the interactor. A success is routed by
 * listing count: zero sends a text message, one publishes that single listing, and more than one
 * publishes the full search result. A failure carrying a LocationPermissionException goes to
 * exceptionThrowable, and any other failure goes to the inherited sendException.
 */
package com.quanelor.presentation.ui.menu

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.location.LocationPermissionException
import com.quanelor.data.searchresult.ListingSearchResult
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.listing.GetInstaviewListingsInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class InstaviewViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getInstaviewListingsInteractor: GetInstaviewListingsInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {
    /**
     * The channel is buffered, so an error sent while no collector is active waits in the buffer.
     * Because it is read with receiveAsFlow, each throwable reaches only one collector.
     */
    private val _exceptionThrowable = Channel<Throwable>(Channel.BUFFERED)
    val exceptionThrowable: Flow<Throwable> = _exceptionThrowable.receiveAsFlow()

    private val _instaviewSearchResult: MutableStateFlow<ListingSearchResult> =
        MutableStateFlow(ListingSearchResult())
    val instaviewSearchResult: StateFlow<ListingSearchResult> get() = _instaviewSearchResult

    /**
     * A value of -1 means "no result yet", which keeps it apart from a real count of zero.
     * resetResponses sets it back to -1 before each fetch.
     */
    private val _instaviewListingCount: MutableStateFlow<Int> =
        MutableStateFlow(-1)
    val instaviewListingCount: StateFlow<Int> get() = _instaviewListingCount

    private val _instaviewListing: MutableStateFlow<ListingSummary> =
        MutableStateFlow(ListingSummary())
    val instaviewListing: StateFlow<ListingSummary> get() = _instaviewListing

    /**
     * This channel carries one-shot messages such as the no-property text. Each message is
     * consumed once, unlike the state flows.
     */
    private val _instaviewMessage: Channel<String> = Channel(Channel.BUFFERED)
    val instaviewMessage: Flow<String> get() = _instaviewMessage.receiveAsFlow()

    /**
     * The Job is returned so callers can join or cancel the fetch.
     */
    fun getInstaviewListings(): Job = viewModelScope.launch {
        internalGetInstaviewListings()
    }

    private suspend fun internalGetInstaviewListings() {
        _loading.emit(true)
        // Clearing before the call keeps the previous fetch's listing or search result from
        // showing up next to the new count.
        resetResponses()
        when (val response = getInstaviewListingsInteractor.execute()) {
            is Response.Success -> {
                processInstaviewResponse(response.value)
            }

            else -> {
                handleException(response as Response.Failure<ListingSearchResult>)
            }
        }
        _loading.emit(false)
    }

    // Location permission failures go to a dedicated channel; everything else to the generic handler
    private suspend fun handleException(response: Response.Failure<ListingSearchResult>) {
        if (response.throwable is LocationPermissionException) {
            _exceptionThrowable.send(response.throwable)
            return
        }

        sendException(response.throwable)
    }

    private fun resetResponses() {
        _instaviewListingCount.value = -1
        _instaviewListing.value = ListingSummary()
        _instaviewSearchResult.value = ListingSearchResult()
    }

    private suspend fun processInstaviewResponse(response: ListingSearchResult) {
        // The count is emitted before the listing or result. For example, a collector sees the
        // value 1 before the single listing arrives.
        _instaviewListingCount.emit(response.listingsCount)
        if (response.listingsCount == 0) {
            val message = getStringResourceInteractor.execute(StringId.MENU_INSTAVIEW_NO_PROPERTY_FOUND)
            _instaviewMessage.send(message)
            return
        }

        if (response.listingsCount == 1) {
            // When listingsCount is 1, only the first element is read, so listings must hold at
            // least one entry.
            _instaviewListing.emit(response.listings[0])
            return
        }

        if (response.listingsCount <= 1) {
            return
        }

        // With, say, 5 listings, the whole result is published, and instaviewListing keeps its
        // empty default from the reset.
        _instaviewSearchResult.emit(response)
    }
}
