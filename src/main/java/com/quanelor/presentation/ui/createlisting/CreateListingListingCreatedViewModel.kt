/*
 * Drives the screen shown after a listing is created. initialize records the MLS number and fills
 * the view state with localized texts. openListing later looks that number up and either emits the
 * summary on onOpenListing or reports an error through the base class. Loading is switched on
 * before the lookup and off after it, including when the coroutine throws, through
 * coroutineExceptionHandler.
 */
package com.quanelor.presentation.ui.createlisting

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.MlsNumber
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.listing.GetListingSummaryInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.login.exception.ListingNotFoundException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CreateListingListingCreatedViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val getListingSummaryInteractor: GetListingSummaryInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Exposed through receiveAsFlow, so each summary is delivered once to a single collector
     * instead of being replayed like state; with a buffered channel, send suspends only when the
     * buffer is full.
     */
    private val _onOpenListing = Channel<ListingSummary>(Channel.BUFFERED)
    val onOpenListing: Flow<ListingSummary> = _onOpenListing.receiveAsFlow()

    private val _viewState = MutableStateFlow(CreateListingCreatedViewState())
    val viewState: StateFlow<CreateListingCreatedViewState> = _viewState.asStateFlow()

    /**
     * Starts as a default MlsNumber(), which is the value openListing queries if initialize has
     * not run first.
     */
    private var _mlsNumber: MlsNumber = MlsNumber()

    fun initialize(mlsNumber: MlsNumber) {
        _mlsNumber = mlsNumber
        _viewState.value = CreateListingCreatedViewState(
            title = getStringResourceInteractor.execute(StringId.CREATE_LISTING_CREATED_NAV_TITLE),
            titleFirstPart = getStringResourceInteractor.execute(StringId.CREATE_LISTING_CREATED_TITLE_FIRST_PART),
            titleLastPart = getStringResourceInteractor.execute(StringId.CREATE_LISTING_CREATED_TITLE_LAST_PART),
            openListingButton = getStringResourceInteractor.execute(StringId.CREATE_LISTING_CREATED_OPEN_LISTING_BUTTON),
        )
    }

    /**
     * Returns the launched Job. If anything inside throws, the closing _loading.emit(false) is
     * skipped, which is why the exception handler clears loading itself.
     */
    fun openListing() =
        viewModelScope.launch(Dispatchers.Default + coroutineExceptionHandler) {
            _loading.emit(true)
            val response = getListingSummaryInteractor.execute(_mlsNumber)
            if (response is Response.Success) {
                // An all-default summary means the listing was not found
                if (response.value == ListingSummary()) {
                    // The not-found message is fetched from the string interactor at the moment of
                    // failure rather than stored in the view state.
                    sendException(ListingNotFoundException(getStringResourceInteractor.execute(StringId.CREATE_LISTING_CREATED_NOT_FOUND)))
                } else {
                    _onOpenListing.send(response.value)
                }
            } else {
                // Any response that is not a Success is treated as a Failure, and its throwable is
                // forwarded unchanged.
                sendException((response as Response.Failure).throwable)
            }
            _loading.emit(false)
        }

    /**
     * Installed only on openListing's coroutine. It cannot resume the failed coroutine, so it
     * prints the trace and starts a fresh one in viewModelScope to report the error and turn
     * loading off.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            viewModelScope.launch {
                sendException(exception)
                _loading.emit(false)
            }
        }
    }
}
