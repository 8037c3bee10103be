/*
 * Drives the address step of listing creation: screen state lives in a StateFlow that every
 * handler updates by copying the current value, and navigation is a one-shot event on a buffered
 * channel. initialize() loads the validation title and then fills the search text and suggestions
 * from the current location. Typed input updates the text at once and runs a debounced suggestion
 * lookup. Choosing a suggestion fixes the text and clears the list. goNext() either emits the next
 * event or passes a required-field error to sendException.
 */
package com.quanelor.presentation.ui.createlisting

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.location.GetAddressFromCurrentLocationInteractor
import com.quanelor.interactor.location.GetAddressesFromStringInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.login.exception.RequiredFieldException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class CreateListingAddressViewModel(
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val getAddressFromCurrentLocationInteractor: GetAddressFromCurrentLocationInteractor,
    private val getAddressesFromStringInteractor: GetAddressesFromStringInteractor,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Latest debounced search, kept so that the next keystroke can cancel it before it runs.
     */
    private var addressSearchJob: Job? = null

    private val _viewState: MutableStateFlow<CreateListingAddressViewState> =
        MutableStateFlow(value = CreateListingAddressViewState())
    val viewState: StateFlow<CreateListingAddressViewState> = _viewState.asStateFlow()

    /**
     * Events go through a channel rather than state, so each one is received once by a single
     * collector; BUFFERED lets send return without waiting for a collector until the buffer fills.
     */
    private val _onNext = Channel<Unit>(capacity = Channel.BUFFERED)
    val onNext: Flow<Unit> = _onNext.receiveAsFlow()

    fun initialize() = viewModelScope.launch {
        // Replaces the whole state, so any earlier search text or suggestions are discarded before
        // the location lookup.
        val state = CreateListingAddressViewState(
            validateAddressTitle = getStringResourceInteractor.execute(
                stringId = StringId.CREATE_LISTING_ADDRESS_VALIDATE_ADDRESS
            )
        )

        _viewState.emit(value = state)

        val response = getAddressFromCurrentLocationInteractor.execute()
        if (response is Response.Success) {
            emitAddressFromCurrentLocation(addressList = response.value)
        } else if (response is Response.Failure) {
            sendException(exception = response.throwable)
        }
    }

    private suspend fun emitAddressFromCurrentLocation(addressList: List<AddressString>) {
        // An empty result falls back to a default AddressString, whose fullAddress then becomes
        // the search text.
        val address = addressList.firstOrNull() ?: AddressString()
        val newState = _viewState.value.copy(
            searchString = address.fullAddress,
            addressList = addressList
        )

        _viewState.emit(value = newState)
    }

    fun addressChanged(searchString: String) = viewModelScope.launch {
        // The text is emitted before the debounce so the field reflects the keystroke at once,
        // even if the search is later cancelled.
        _viewState.emit(value = _viewState.value.copy(searchString = searchString))
        startSearchSuggestionAfterDelay(searchString = searchString)
    }

    // Cancels any pending search and starts a new one once input has been idle.
    private suspend fun startSearchSuggestionAfterDelay(searchString: String) {
        // Cancel-and-replace runs under a lock so concurrent callers cannot both keep a live job.
        // For example, typing "Ma" and then "Mai" within 500 ms cancels the first job during its
        // delay, so only "Mai" is searched.
        val searchJob = synchronized(this) {
            addressSearchJob?.cancel()

            viewModelScope.launch {
                delay(ADDRESS_SEARCH_IDLE_TIME_IN_MILLISECONDS)
                executeSearchSuggestion(searchString = searchString)
            }.also { this@CreateListingAddressViewModel.addressSearchJob = it }
        }

        // Keeps the caller's coroutine open until this search finishes or is cancelled by a newer
        // keystroke.
        searchJob.join()
    }

    private suspend fun executeSearchSuggestion(searchString: String) {
        when (val response = getAddressesFromStringInteractor.execute(query = searchString)) {
            is Response.Success -> {
                emitAddressesSearchResults(addresses = response.value)
            }

            is Response.Failure -> {
                sendException(exception = response.throwable)
            }
        }
    }

    private suspend fun emitAddressesSearchResults(addresses: List<AddressString>) {
        // Only the suggestion list is replaced; the search text keeps whatever the user has typed
        // since.
        val state = _viewState.value.copy(addressList = addresses)

        _viewState.emit(value = state)
    }

    fun addressSelected(address: AddressString) = viewModelScope.launch {
        val state = _viewState.value.copy(
            searchString = address.fullAddress,
            addressList = emptyList()
        )
        _viewState.emit(value = state)
    }

    fun goNext() = viewModelScope.launch {
        // isBlank also rejects text that is only whitespace.
        if (_viewState.value.searchString.isBlank()) {
            val exception = RequiredFieldException(
                message = getStringResourceInteractor.execute(
                    stringId = StringId.CREATE_LISTING_ADDRESS_ADDRESS_SELECTION_ERROR
                )
            )

            sendException(exception = exception)
        } else {
            _onNext.send(element = Unit)
        }
    }

    companion object {
        /**
         * Input must stay unchanged this long, in milliseconds, before a suggestion search is
         * sent.
         */
        const val ADDRESS_SEARCH_IDLE_TIME_IN_MILLISECONDS = 500L
    }
}
