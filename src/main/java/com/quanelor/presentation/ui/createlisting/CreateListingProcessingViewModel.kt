/*
 * initialize loads both title parts into the state. submitListing then loads the instructions,
 * starts a repeating timer that re-emits the state with the instructions and a cycling row of
 * dots, and submits the listing. On success the new MlsNumber goes out through onListingCreated;
 * on failure the throwable goes to sendException. Call initialize first, because each animation
 * frame copies the title parts from the current state.
 */
package com.quanelor.presentation.ui.createlisting

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.MlsNumber
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.createlisting.SubmitListingInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.timer.StartFixedRateTimerInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CreateListingProcessingViewModel(
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val submitListingInteractor: SubmitListingInteractor,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val startFixedRateTimerInteractor: StartFixedRateTimerInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Set inside submitListing before the timer starts; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instructions: String

    private val _viewState = MutableStateFlow(CreateListingProcessingViewState())
    val viewState: StateFlow<CreateListingProcessingViewState> = _viewState.asStateFlow()

    /**
     * With receiveAsFlow, each MlsNumber reaches only one collector, and the buffer lets send
     * complete while no collector is active.
     */
    private val _onListingCreated = Channel<MlsNumber>(Channel.BUFFERED)
    val onListingCreated: Flow<MlsNumber> = _onListingCreated.receiveAsFlow()

    fun initialize() {
        // Replaces the whole state, so any earlier processingText is reset to empty.
        _viewState.value = CreateListingProcessingViewState(
            titleFirstPart = getStringResourceInteractor.execute(StringId.CREATE_LISTING_PROCESSING_TITLE_FIRST_PART),
            titleLastPart = getStringResourceInteractor.execute(StringId.CREATE_LISTING_PROCESSING_TITLE_LAST_PART),
        )
    }

    /**
     * Returns the Job so callers can await or cancel it; it is also cancelled with viewModelScope.
     */
    fun submitListing(data: NewListingData): Job = viewModelScope.launch {
        // Must run before startAnimation, because every timer tick reads instructions.
        instructions = getStringResourceInteractor.execute(StringId.CREATE_LISTING_PROCESSING_INSTRUCTIONS)
        startAnimation()
        internalSubmitListing(data)
    }

    private suspend fun internalSubmitListing(data: NewListingData) {
        val response = submitListingInteractor.execute(data)
        when (response) {
            is Response.Success -> _onListingCreated.send(response.value)
            is Response.Failure -> sendException(response.throwable)
        }
    }

    // Each tick shows the instructions followed by a line of 0 to 5 cycling dots.
    private fun startAnimation() {
        // Frame counter captured by the timer callback and advanced once per tick.
        var i = 0
        startFixedRateTimerInteractor.execute("initialize", TIMER_PERIOD, TIMER_DELAY) {
            viewModelScope.launch {
                var instructionsWithDots = instructions
                // For i = 0 the loop adds only "\n"; for i = 3 it adds "\n . . ."; at i = 6 the
                // mod returns to zero dots.
                for (k in 0..i.mod(6)) {
                    instructionsWithDots += if (k > 0) " ." else "\n"
                }
                // The title parts are copied from the current value, so the titles set by
                // initialize survive each frame.
                _viewState.emit(
                    CreateListingProcessingViewState(
                        titleFirstPart = _viewState.value.titleFirstPart,
                        titleLastPart = _viewState.value.titleLastPart,
                        processingText = instructionsWithDots
                    )
                )
                i++
            }
        }
    }

    private companion object {
        const val TIMER_PERIOD = 250L
        const val TIMER_DELAY = 0L
    }
}
