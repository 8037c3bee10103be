/*
 * Handles the settings actions that reset the app, logging out and changing the language. Each
 * ends by sending a navigation event to the splash screen through the inherited _navigationEvent.
 */
package com.quanelor.presentation.ui.settings

import com.quanelor.data.common.localization.Language
import com.quanelor.interactor.localization.language.SetCurrentLanguageInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.presentation.common.ApplicationColorController
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent

import kotlinx.coroutines.launch

class SettingsViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val logOutInteractor: LogOutInteractor,
    private val applicationColorController: ApplicationColorController,
    private val setCurrentLanguageInteractor: SetCurrentLanguageInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * The steps run in order inside one coroutine. The colours refresh and navigation happen only
     * after the log-out call returns. If that call throws, neither step runs.
     */
    fun logOut() {
        viewModelScope.launch {
            logOutInteractor.execute()
            applicationColorController.refresh()
            _navigationEvent.send(NavigationEvent.Launcher.navigateToSplashScreen)
        }
    }

    /**
     * The splash screen is requested only after setCurrentLanguageInteractor has finished with the
     * chosen language.
     */
    fun updateCurrentLanguage(language: Language) {
        viewModelScope.launch {
            setCurrentLanguageInteractor.execute(language)
            _navigationEvent.send(NavigationEvent.Launcher.navigateToSplashScreen)
        }
    }
}
