/*
 * Runs the post-login splash screen: initialize loads a splash image into a state flow for the UI,
 * then runs post-login processing. A failed result is reported as an exception; otherwise exactly
 * one navigation event is sent. Both steps run in order inside one coroutine, so navigation waits
 * until the image step finishes.
 */
package com.quanelor.presentation.ui.launcher

import com.quanelor.data.common.Response
import com.quanelor.interactor.application.version.IsUpdateAvailableInteractor
import com.quanelor.interactor.application.version.NeedToCheckTermsAndConditionsInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.launcher.GetSplashScreenImageInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.signin.PostLoginProcessorInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PostLoginSplashScreenViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getSplashScreenImageInteractor: GetSplashScreenImageInteractor,
    private val postLoginProcessorInteractor: PostLoginProcessorInteractor,
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val needToCheckTermsAndConditionsInteractor: NeedToCheckTermsAndConditionsInteractor,
    private val isUpdateAvailableInteractor: IsUpdateAvailableInteractor

) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Starts as an empty array, and stays empty if no image is returned, so observers must handle
     * an empty value.
     */
    private val _splashScreenImage: MutableStateFlow<ByteArray> = MutableStateFlow(byteArrayOf())
    val splashScreenImage: StateFlow<ByteArray>
        get() = _splashScreenImage

    /**
     * Returns the launched Job so the caller can wait for or cancel the whole sequence.
     */
    fun initialize(): Job = viewModelScope.launch {
        initializeSplash()
        handlePostLogin()
    }

    private suspend fun initializeSplash() {
        // A null image returns early without emitting.
        val image = getSplashScreenImageInteractor.execute() ?: return
        _splashScreenImage.emit(image)
    }

    private suspend fun handlePostLogin() {
        // Any response other than Failure counts as success, and its payload is not read.
        when (val launcherDataResponse = postLoginProcessorInteractor.execute()) {
            is Response.Failure -> sendException(launcherDataResponse.throwable)

            else -> _navigationEvent.send(getNextNavigation())
        }
    }

    /**
     * Checks run in order and stop at the first match, so when terms need checking, the update
     * check is never called.
     */
    private fun getNextNavigation(): NavigationEvent.Launcher =
        when {
            needToCheckTermsAndConditionsInteractor.execute() -> getTermAndConditionNavigation()
            isUpdateAvailableInteractor.execute() -> NavigationEvent.Launcher.navigateToUpgradeVersion
            else -> NavigationEvent.Launcher.navigateToMainMenu
        }

    /**
     * The terms screen is given the id of the current board.
     */
    private fun getTermAndConditionNavigation() =
        NavigationEvent.Launcher.navigateToTermsAndConditions(getCurrentBoardInteractor.execute().id)
}
