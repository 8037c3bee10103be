/*
 * Checks the installed version as soon as the view model is created and, if an update is required,
 * emits one navigation event to the upgrade screen. The check runs synchronously during init; only
 * sending the event is launched in viewModelScope.
 */
package com.quanelor.presentation.ui.main

import androidx.lifecycle.viewModelScope
import com.quanelor.interactor.application.version.DoesVersionRequireUpdateInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent
import kotlinx.coroutines.launch

class MainViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val doesVersionRequireUpdateInteractor: DoesVersionRequireUpdateInteractor
) : CommonBaseViewModel(
    applicationExceptionHandlingInteractor = applicationExceptionHandlingInteractor
) {
    init {
        canShow()
    }

    // Sends the user to the upgrade screen when the installed version is no longer supported
    private fun canShow() {
        // When this returns false, nothing is sent and the screen stays as it is.
        if (doesVersionRequireUpdateInteractor.execute()) {
            // The channel send is done inside a coroutine, so init does not wait for a collector.
            viewModelScope.launch {
                _navigationEvent.send(element = NavigationEvent.Launcher.navigateToUpgradeVersion)
            }
        }
    }
}
