package com.quanelor.presentation.ui.exception.dialog

import androidx.lifecycle.viewModelScope
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.service.url.GetMobilePortalUrlInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Actions of the dialog shown when the account must be managed on the mobile portal (device
 * limit reached, device deactivated): cancel, open the portal, retry.
 */
class MobilePortalExceptionDialogViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val logOutInteractor: LogOutInteractor,
    private val getMobilePortalUrlInteractor: GetMobilePortalUrlInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    private val _onOpenMobilePortal = Channel<String>(Channel.BUFFERED)

    /**
     * The portal URL to open, once per request.
     */
    val onOpenMobilePortal: Flow<String> = _onOpenMobilePortal.receiveAsFlow()

    /**
     * Logs the user out and starts again from the splash screen.
     */
    fun cancel() {
        viewModelScope.launch {
            try {
                logOutInteractor.execute()
            } catch (exception: Exception) {
                sendException(exception)
            }
            _navigationEvent.send(NavigationEvent.Launcher.navigateToSplashScreen)
        }
    }

    /**
     * Opens the mobile portal, when the configuration has one.
     */
    fun openMobilePortal() {
        val url = getMobilePortalUrlInteractor.execute()
        if (url.isNotBlank()) {
            viewModelScope.launch {
                _onOpenMobilePortal.send(url)
            }
        }
    }

    /**
     * Starts again from the splash screen with the same user.
     */
    fun retry() {
        viewModelScope.launch {
            _navigationEvent.send(NavigationEvent.Launcher.navigateToSplashScreen)
        }
    }
}
