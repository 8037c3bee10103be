/*
 * Decides once whether the installed version must be updated, logs the matching screen at
 * construction, and lets the user skip the update by navigating to the main menu.
 */
package com.quanelor.presentation.ui.launcher

import com.quanelor.data.application.screen.Screen
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.version.DoesVersionRequireUpdateInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.launch

class UpdateVersionViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val doesVersionRequireUpdateInteractor: DoesVersionRequireUpdateInteractor,
    logScreenInteractor: LogScreenInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * The init block reads this at once, so the interactor runs once per view model and later
     * reads reuse that value.
     */
    private val requireUpdate: Boolean by lazy { doesVersionRequireUpdateInteractor.execute() }

    init {
        logScreenInteractor.execute(when (requireUpdate) {
            true -> Screen.ForceUpdate
            else -> Screen.UpgradeVersion
        })
    }

    /**
     * This returns the value computed at construction, so a later change in the interactor's
     * answer is not seen.
     */
    fun doesVersionRequireUpdate() = requireUpdate

    fun ignoreVersion() {
        viewModelScope.launch {
            _navigationEvent.send(NavigationEvent.Launcher.navigateToMainMenu)
        }
    }
}
