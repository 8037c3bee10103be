/*
 * Decides whether the view tour is shown at start. initialize first runs the tour data
 * initialization and reads the force-show flag only after that succeeds. The result is published
 * through showViewTour. On failure, the throwable is handed to the base class through
 * sendException, and the flag keeps its previous value.
 */
package com.quanelor.presentation.ui.viewTour

import com.quanelor.data.common.Response
import com.quanelor.interactor.application.version.IsForceShowViewTourAtStartInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.viewtour.InitializeViewTourDataInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ShowViewTourViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val isForceShowViewTourAtStartInteractor: IsForceShowViewTourAtStartInteractor,
    private val initializeViewTourDataInteractor: InitializeViewTourDataInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Starts false, so collectors see no tour until an initialize succeeds and the flag reads
     * true.
     */
    private val _showViewTour = MutableStateFlow(false)
    val showViewTour = _showViewTour.asStateFlow()

    fun initialize() = viewModelScope.launch {
        val response = initializeViewTourDataInteractor.execute()
        when (response) {
            is Response.Success -> {
                _showViewTour.value = isForceShowViewTourAtStartInteractor.execute()
            }
            is Response.Failure -> {
                sendException(response.throwable)
            }
        }
    }
}
