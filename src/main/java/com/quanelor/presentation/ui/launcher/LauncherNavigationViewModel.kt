/*
 * Handles launcher navigation: a boolean state flow marks a switch to the old application, while
 * restart, no-connectivity and upgrade requests first clear that flag and then send a navigation
 * event through the base class's event sender.
 */
package com.quanelor.presentation.ui.launcher

import androidx.lifecycle.viewModelScope
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LauncherNavigationViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    private val _isNavigateToOldApplication = MutableStateFlow(false)
    /**
     * Read-only view of the flag, starting false; a StateFlow skips equal values, so repeated
     * calls that set the same value emit nothing new.
     */
    val isNavigateToOldApplication: StateFlow<Boolean> = _isNavigateToOldApplication

    fun navigateToOldApplication() {
        _isNavigateToOldApplication.value = true
    }

    fun restartApplication() {
        _isNavigateToOldApplication.value = false
        // The send runs in a coroutine launched in viewModelScope, so it is cancelled together
        // with the ViewModel.
        viewModelScope.launch {
            _navigationEvent.send(NavigationEvent.Launcher.navigateToSplashScreen)
        }
    }

    /**
     * Navigate to 'No Connectivity' screen.
     */
    fun navigateToNoConnectivity() {
        // The flag is cleared synchronously, before the launched coroutine sends the event.
        _isNavigateToOldApplication.value = false
        viewModelScope.launch {
            _navigationEvent.send(NavigationEvent.Common.navigateToNoConnectivity)
        }
    }

    /**
     * Navigate to 'Upgrade Version' screen.
     */
    fun navigateToUpgradeVersion() {
        _isNavigateToOldApplication.value = false
        viewModelScope.launch {
            _navigationEvent.send(NavigationEvent.Launcher.navigateToUpgradeVersion)
        }
    }
}
