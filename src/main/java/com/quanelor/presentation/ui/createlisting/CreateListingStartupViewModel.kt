/*
 * Exposes the startup panel's text as a read-only state flow. initialize() resolves five strings
 * through the string resource interactor and publishes them together. Until initialize() runs,
 * observers see the default state with empty strings.
 */
package com.quanelor.presentation.ui.createlisting

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CreateListingStartupViewModel(
    private val getStringResourceInteractor: GetStringResourceInteractor,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor
) :
    CommonBaseViewModel(applicationExceptionHandlingInteractor) {
    private val _viewState: MutableStateFlow<CreateListingStartupState> =
        MutableStateFlow(
            CreateListingStartupState()
        )
    val viewState: StateFlow<CreateListingStartupState> = _viewState.asStateFlow()

    fun initialize() {
        // Arguments are positional, so their order must match the state constructor: title, first
        // part, last part, instructions, button label; type keeps its STARTUP default.
        val newState = CreateListingStartupState(
            getStringResourceInteractor.execute(StringId.CREATE_LISTING_TITLE),
            getStringResourceInteractor.execute(StringId.CREATE_LISTING_STARTUP_PANEL_TITLE_FIRST_PART),
            getStringResourceInteractor.execute(StringId.CREATE_LISTING_STARTUP_PANEL_TITLE_LAST_PART),
            getStringResourceInteractor.execute(StringId.CREATE_LISTING_STARTUP_PANEL_INSTRUCTIONS),
            getStringResourceInteractor.execute(StringId.CREATE_LISTING_STARTUP_PANEL_START_BUTTON)
        )
        // A single assignment means collectors never see a partially filled state.
        _viewState.value = newState
    }
}
