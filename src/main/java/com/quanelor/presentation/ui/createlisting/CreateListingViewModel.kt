/*
 * Drives the create-listing wizard, holding navigation (app bar, step indicators, panel order,
 * current index) and the listing data gathered so far in two separate state flows. initialize()
 * builds the first navigation state. showPrevious() and showNext() move the index and recompute
 * the app bar. Each on...() callback copies one field into the listing data.
 */
package com.quanelor.presentation.ui.createlisting

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.MlsNumber
import com.quanelor.data.photo.PhotoData
import com.quanelor.data.photo.Photos
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CreateListingViewModel(
    private val getStringResourceInteractor: GetStringResourceInteractor,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor
) :
    CommonBaseViewModel(applicationExceptionHandlingInteractor) {
    private val _viewState: MutableStateFlow<CreateListingViewState> =
        MutableStateFlow(
            CreateListingViewState()
        )
    val viewState: StateFlow<CreateListingViewState> = _viewState.asStateFlow()

    private val _listingData: MutableStateFlow<NewListingData> =
        MutableStateFlow(
            NewListingData()
        )
    val listingData: StateFlow<NewListingData> = _listingData.asStateFlow()

    fun initialize() {
        // Back and next start hidden; close is not passed, so it keeps the AppBarState default
        // until the first showNext() or showPrevious() recomputes it from the panel.
        val appBarState = AppBarState(
            getStringResourceInteractor.execute(StringId.CREATE_LISTING_TITLE),
            isBackButtonVisible = false,
            getStringResourceInteractor.execute(StringId.CREATE_LISTING_NEXT_BUTTON),
            isNextButtonVisible = false
        )

        val newState = CreateListingViewState(
            appBar = appBarState,
            stepIndicators = createStepIndicator(),
            panels = PanelType.all
        )
        _viewState.value = newState
    }

    private fun createStepIndicator(): List<StepIndicatorState> {
        // One incomplete indicator per step type; STARTUP and LISTING_CREATION_COMPLETED get none.
        return PanelType.getTypesWithStepIndicator().map {
            StepIndicatorState(
                type = it,
                isCompleted = false
            )
        }
    }

    fun restoreState(
        state: CreateListingViewState,
        newListingData: NewListingData
    ) {
        _viewState.value = state
        _listingData.value = newListingData
    }

    fun showPrevious() {
        // Index never drops below zero; step indicators are left alone, so completed marks stay
        // when going back.
        if (_viewState.value.currentPanelIndex <= 0) return

        val panelIndex = _viewState.value.currentPanelIndex - 1
        val panelType = _viewState.value.panels[panelIndex]
        _viewState.value = _viewState.value.copy(
            appBar = getUpdatedAppBarState(panelType),
            currentPanelIndex = panelIndex
        )
    }

    fun showNext() {
        // Precondition: the current panel is not the last one, or panels[panelIndex] is out of
        // range.
        val panelIndex = _viewState.value.currentPanelIndex + 1
        val panelType = _viewState.value.panels[panelIndex]
        // getUpdatedStepIndicator() reads the state before this assignment, so it marks the panel
        // being left. Example: index 1 to 2 marks ADDRESS_SELECTION done, not PHOTO_SELECTION.
        _viewState.value = _viewState.value.copy(
            appBar = getUpdatedAppBarState(panelType),
            stepIndicators = getUpdatedStepIndicator(),
            currentPanelIndex = panelIndex
        )
    }

    private fun getUpdatedStepIndicator(): List<StepIndicatorState> {
        val panel = _viewState.value.getCurrentPanel()
        val indicatorStateIndex = _viewState.value.stepIndicators.indexOfFirst { indicator -> indicator.type == panel }

        // Panels without an indicator, such as STARTUP, leave the list unchanged.
        if (indicatorStateIndex < 0) return _viewState.value.stepIndicators

        // Works on a copy so the current state's list is never mutated, and the new state compares
        // unequal so the flow emits it.
        val indicatorsList = _viewState.value.stepIndicators.toMutableList()
        indicatorsList[indicatorStateIndex] = indicatorsList[indicatorStateIndex].copy(isCompleted = true)
        return indicatorsList
    }

    /**
     * Only the three visibility flags change; title and next label from initialize() carry over.
     */
    private fun getUpdatedAppBarState(panel: PanelType) =
        _viewState.value.appBar.copy(
            isBackButtonVisible = panel.isBackButtonVisible(),
            isNextButtonVisible = panel.isNextButtonVisible(),
            isCloseButtonVisible = panel.isCloseButtonVisible()
        )

    fun onAddressSelected(address: AddressString) {
        _listingData.value = _listingData.value.copy(address = address)
    }

    fun onPhotoUpdated(photos: List<PhotoData>) {
        _listingData.value = _listingData.value.copy(photos = Photos(photos))
    }

    fun onNotesSelected(notes: String) {
        _listingData.value = _listingData.value.copy(notes = notes)
    }

    fun onAgentDescriptionSelected(newDescription: ListingDescriptionData) {
        _listingData.value = _listingData.value.copy(descriptionData = newDescription)
    }

    /**
     * Stores the MLS number, then advances; from LISTING_CREATION_IN_PROGRESS this shows
     * LISTING_CREATION_COMPLETED and marks the in-progress indicator completed.
     */
    fun onListingCreated(mlsNumber: MlsNumber) {
        _listingData.value = _listingData.value.copy(mlsNumber = mlsNumber)
        showNext()
    }
}
