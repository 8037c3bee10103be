/*
 * Runs the listing-description step. initialize loads the screen labels, then asks for a generated
 * description built from the listing's photo features, address and notes. modifyDescription sends
 * the stored clip and a user message to get revised text. manualDescriptionUpdate stores typed
 * edits. goNext emits on onNext only when the text is not blank. The clip from generation stays in
 * the description state and is reused by every modification, so modifications send an empty clip
 * until a generation succeeds.
 */
package com.quanelor.presentation.ui.createlisting

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.createlisting.GenerateDescriptionInteractor
import com.quanelor.interactor.createlisting.ModifyDescriptionInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.login.exception.RequiredFieldException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CreateListingDescriptionViewModel(
    private val generateDescriptionInteractor: GenerateDescriptionInteractor,
    private val modifyDescriptionInteractor: ModifyDescriptionInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
) :
    CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Pairs the generated clip with the editable text; modifyDescription reads the clip from here,
     * and manual edits keep it.
     */
    private val _description = MutableStateFlow(ListingDescriptionData())
    val description: StateFlow<ListingDescriptionData> = _description.asStateFlow()

    private val _viewState =
        MutableStateFlow(CreateListingDescriptionViewState())
    val viewState: StateFlow<CreateListingDescriptionViewState> = _viewState.asStateFlow()

    /**
     * Buffered, so a next-step event sent while no collector is active is held, not dropped;
     * receiveAsFlow hands each event to only one collector.
     */
    private val _onNext = Channel<Unit>(Channel.BUFFERED)
    val onNext: Flow<Unit> = _onNext.receiveAsFlow()

    fun initialize(
        listingData: NewListingData,
    ) = viewModelScope.launch {
        // Labels are set before loading is raised, so the screen has its texts while generation
        // runs.
        _viewState.value = CreateListingDescriptionViewState(
            title = getStringResourceInteractor.execute(StringId.CREATE_LISTING_DESCRIPTION_TITLE),
            improveDescriptionTitle = getStringResourceInteractor.execute(StringId.CREATE_LISTING_DESCRIPTION_IMPROVE_TITLE),
            suggestionsPlaceHolder = getStringResourceInteractor.execute(StringId.CREATE_LISTING_DESCRIPTION_SUGGESTIONS_PLACEHOLDER),
            customizeWithAI = getStringResourceInteractor.execute(StringId.CREATE_LISTING_DESCRIPTION_CUSTOMIZE_WITH_AI),
            cancel = getStringResourceInteractor.execute(StringId.COMMON_CANCEL),
            regenerate = getStringResourceInteractor.execute(StringId.CREATE_LISTING_DESCRIPTION_REGENERATE)
        )
        _loading.emit(true)

        // Only the photo features, address and notes of the listing data are used for generation.
        when (val response = generateDescriptionInteractor.execute(
            listingData.photos.features,
            listingData.address,
            listingData.notes
        )) {
            is Response.Success -> {
                _description.emit(ListingDescriptionData(response.value.clip, response.value.description))
            }

            is Response.Failure -> {
                // On failure the localized error message becomes the description text and the clip
                // is emptied, so later modifyDescription calls send an empty clip.
                _description.emit(
                    ListingDescriptionData(
                        clip = "",
                        description = getStringResourceInteractor.execute(
                            StringId.CREATE_LISTING_PROCESSING_ERROR_MESSAGE
                        )
                    )
                )
            }
        }
        _loading.emit(false)
    }

    fun modifyDescription(
        message: String,
    ) = viewModelScope.launch {
        _loading.emit(true)

        // The revision request is based on the stored clip, not the current text, so earlier
        // manual edits are not sent; a failure goes to sendException and leaves the description
        // unchanged.
        when (val response = modifyDescriptionInteractor.execute(
            _description.value.clip,
            message
        )) {
            is Response.Success -> {
                // The clip is kept as it was; only the text is replaced with the returned string.
                _description.emit(ListingDescriptionData(_description.value.clip, response.value))
            }

            is Response.Failure -> sendException(response.throwable)
        }
        _loading.emit(false)
    }

    /**
     * Writes synchronously without touching loading; copy keeps the existing clip.
     */
    fun manualDescriptionUpdate(description: String) {
        _description.value = _description.value.copy(description = description)
    }

    fun goNext() = viewModelScope.launch {
        // Whitespace-only text counts as missing: for "  " a RequiredFieldException with the
        // localized message is sent, and no next event is emitted.
        if (_description.value.description.isBlank()) {
            sendException(
                RequiredFieldException(getStringResourceInteractor.execute(StringId.CREATE_LISTING_DESCRIPTION_REQUIRED_FIELD_ERROR))
            )
            return@launch
        }
        _onNext.send(Unit)
    }
}
