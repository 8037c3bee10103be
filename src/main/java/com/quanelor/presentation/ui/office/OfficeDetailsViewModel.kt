/*
 * Loads a board's offices and publishes the first one to a state flow the screen observes. Each
 * call launches on the view model scope, raises the loading flag, then either emits an office or
 * hands the failure to the base exception path, and lowers the flag.
 */
package com.quanelor.presentation.ui.office

import androidx.lifecycle.viewModelScope
import com.quanelor.data.common.Response
import com.quanelor.data.user.office.Office
import com.quanelor.interactor.offices.GetOfficesInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class OfficeDetailsViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getOfficesInteractor: GetOfficesInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {
    /**
     * Holds an empty Office until the first successful load.
     */
    private val _office = MutableStateFlow(Office())
    val office: StateFlow<Office> = _office.asStateFlow()

    fun getOffice(boardId: String): Job = viewModelScope.launch {
        _loading.emit(true)
        when (val response = getOfficesInteractor.execute(boardId)) {
            // Falls back to an empty office when the board has no entries
            is Response.Success -> _office.emit(response.value.entries.firstOrNull() ?: Office())
            is Response.Failure -> sendException(response.throwable)
        }
        // Runs after either response, so a failure also clears loading.
        _loading.emit(false)
    }
}
