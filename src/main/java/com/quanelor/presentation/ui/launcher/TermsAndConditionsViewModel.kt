/*
 * Drives the launcher's terms-and-conditions step by exposing the current terms text and version,
 * recording acceptance of a given version, and turning the user's choice into a navigation event
 * sent from viewModelScope. Accepting leads to the upgrade screen when an update is available, and
 * otherwise to the post-login splash screen. Rejecting logs the user out before returning to the
 * splash screen.
 */
package com.quanelor.presentation.ui.launcher

import com.quanelor.data.application.version.Version
import com.quanelor.interactor.application.version.AcceptTermsAndConditionsInteractor
import com.quanelor.interactor.application.version.IsUpdateAvailableInteractor
import com.quanelor.interactor.application.version.NeedToCheckTermsAndConditionsInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.interactor.termsandconditions.GetTermsAndConditionInfoInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TermsAndConditionsViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val logOutInteractor: LogOutInteractor,
    private val getTermsAndConditionInfoInteractor: GetTermsAndConditionInfoInteractor,
    private val acceptTermsAndConditionsInteractor: AcceptTermsAndConditionsInteractor,
    private val needToCheckTermsAndConditionsInteractor: NeedToCheckTermsAndConditionsInteractor,
    private val isUpdateAvailableInteractor: IsUpdateAvailableInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Each read calls the interactor again, so info and version come from separate calls rather
     * than from one shared result.
     */
    val info: String
        get() = getTermsAndConditionInfoInteractor.execute().content

    val version: Version
        get() = getTermsAndConditionInfoInteractor.execute().version

    /**
     * Acceptance is recorded synchronously before the coroutine starts, so the update check in
     * acceptNavigation runs only after the accept call has returned.
     */
    fun acceptConditions(versionToAccept: Version): Job = with(versionToAccept) {
        acceptTermsAndConditionsInteractor.execute(this)
        viewModelScope.launch {
            _navigationEvent.send(acceptNavigation)
        }
    }

    private val acceptNavigation: NavigationEvent.Launcher
        get() = when {
            isUpdateAvailableInteractor.execute() -> NavigationEvent.Launcher.navigateToUpgradeVersion
            else -> NavigationEvent.Launcher.navigateToPostLoginSplashScreen
        }

    fun rejectConditions(): Job =
        viewModelScope.launch {
            logOutInteractor.execute()
            _navigationEvent.send(NavigationEvent.Launcher.navigateToSplashScreen)
        }

    fun needToAcceptTermsAndConditions(): Boolean {
        return needToCheckTermsAndConditionsInteractor.execute()
    }
}
