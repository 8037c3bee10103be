/*
 * Backs the notes step of listing creation. initialize fills the view state with a localized title
 * and placeholder, onNotesUpdated keeps the latest text in a private field, and goNext checks that
 * text. A blank note is reported as a RequiredFieldException; otherwise one Unit event goes out on
 * onNext.
 */
package com.quanelor.presentation.ui.createlisting

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.login.exception.RequiredFieldException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CreateListingNotesViewModel(
    private val getStringResourceInteractor: GetStringResourceInteractor,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    private val _viewState = MutableStateFlow(CreateListingNotesViewState())
    val viewState: StateFlow<CreateListingNotesViewState> = _viewState.asStateFlow()

    private val _onNext = Channel<Unit>(Channel.BUFFERED)
    val onNext: Flow<Unit> = _onNext.receiveAsFlow()

    /**
     * Kept outside viewState, so updates do not re-emit the screen state. It starts empty, so
     * goNext reports the error until text arrives.
     */
    private var notes: String = ""

    fun initialize() {
        // Arguments are positional: the title first, then the placeholder, matching the view state
        // constructor order.
        _viewState.value = CreateListingNotesViewState(
            getStringResourceInteractor.execute(StringId.CREATE_LISTING_NOTES_TITLE),
            getStringResourceInteractor.execute(StringId.CREATE_LISTING_NOTES_PLACEHOLDER)
        )
    }

    fun onNotesUpdated(newNotes: String) {
        notes = newNotes
    }

    fun goNext() = viewModelScope.launch {
        // isBlank also rejects whitespace-only input: for example "   " fails while " a " passes.
        if (notes.isBlank()) {
            sendException(RequiredFieldException(getStringResourceInteractor.execute(StringId.CREATE_LISTING_NOTES_REQUIRED_FIELD_ERROR)))
            return@launch
        }
        _onNext.send(Unit)
    }

}
