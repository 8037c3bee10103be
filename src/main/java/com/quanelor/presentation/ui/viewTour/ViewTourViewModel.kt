/*
 * Builds the view tour screen state and then clears the force-show flag. initialize fetches three
 * button labels and the tour pages, and puts them into viewTourViewState in one emission. Only
 * afterwards does it write false to the flag. The steps run in order in one coroutine, so an
 * exception in an earlier call leaves the flag unchanged for the next start.
 */
package com.quanelor.presentation.ui.viewTour

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.viewtour.ViewTour
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.version.SetForceShowViewTourAtStartInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.viewtour.GetViewTourInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ViewTourViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getViewTourInteractor: GetViewTourInteractor,
    private val setForceShowViewTourAtStartInteractor: SetForceShowViewTourAtStartInteractor,
    private val stringResourceInteractor: GetStringResourceInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    private val _viewTourViewState = MutableStateFlow(ViewTourViewState())
    val viewTourViewState = _viewTourViewState.asStateFlow()

    fun initialize() = viewModelScope.launch {
        val morebutton = stringResourceInteractor.execute(StringId.VIEWTOUR_MORE)
        val skipbutton = stringResourceInteractor.execute(StringId.VIEWTOUR_SKIP)
        // The last page's button uses the shared OK string rather than a tour-specific label.
        val lastViewTourButtonLabel = stringResourceInteractor.execute(StringId.COMMON_OK)
        val viewTours = getViewTourInteractor.execute()
        emitViewTourState(viewTours, morebutton, skipbutton, lastViewTourButtonLabel)
        // The tour has been shown, so it is no longer forced at the next start
        setForceShowViewTourAtStartInteractor.execute(false)
    }

    private suspend fun emitViewTourState(
        viewTours: List<ViewTour>,
        moreLabel: String,
        skipLabel: String,
        lastViewTourButtonLabel: String,
    ) {
        // ViewTourViewState has exactly these four fields, so copy replaces every one of them. The
        // result equals a fresh state built from these values.
        val viewTourState = _viewTourViewState.value.copy(
            viewTours = viewTours,
            seeMoreLabel = moreLabel,
            skipLabel = skipLabel,
            lastViewTourButtonLabel = lastViewTourButtonLabel,
        )
        // On a StateFlow, emit never suspends and acts like assigning value. An equal state, such
        // as a second initialize with unchanged data, is conflated, and collectors are not
        // notified again.
        _viewTourViewState.emit(viewTourState)
    }
}
