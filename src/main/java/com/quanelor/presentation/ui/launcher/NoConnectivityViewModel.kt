/*
 * Screen logic for a no-connectivity state that offers a retry and a hidden host toggle. Holding a
 * touch for secretActivationMinTime unlocks swiping through isSwipeable, and releasing it cancels
 * the timer and relocks. A swipe made while unlocked flips between PROD and PRE_PROD and sends a
 * localized status message through a buffered channel. Each message goes to a single collector.
 */
package com.quanelor.presentation.ui.launcher

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.HostType
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.service.hosttype.SetCurrentHostTypeInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class NoConnectivityViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor,
    private val setCurrentHostTypeInteractor: SetCurrentHostTypeInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Hold time in milliseconds; the default 5000 means a 5-second hold. The setter is internal to
     * the module.
     */
    var secretActivationMinTime = 5000L
        internal set

    private val _isSwipeable = MutableStateFlow(false)
    val isSwipeable: StateFlow<Boolean> = _isSwipeable

    private var onTouchTimer: Job? = null

    /**
     * With a buffer, send does not suspend when no one is collecting, until the buffer fills.
     */
    private val _hostSwitchStatusMessage = Channel<String>(Channel.BUFFERED)
    val hostSwitchStatusMessage: Flow<String> = _hostSwitchStatusMessage.receiveAsFlow()

    /**
     * The job is stored so that stopOnTouch can cancel it if the touch ends before the delay, in
     * which case nothing is emitted.
     */
    fun startOnTouch() = viewModelScope.launch {
        delay(secretActivationMinTime)
        _isSwipeable.emit(true)
    }.also { onTouchTimer = it }

    fun stopOnTouch() {
        onTouchTimer?.cancel()
        if (_isSwipeable.value) viewModelScope.launch { _isSwipeable.value = false }
    }

    // Toggles between the production and pre-production hosts once the long touch has unlocked swiping
    fun activateSecretMode() {
        if (_isSwipeable.value) {
            when (getCurrentHostTypeInteractor.execute()) {
                HostType.PROD -> switchToPreProd()
                HostType.PRE_PROD -> switchToProd()
                else -> Unit
            }
            // Relocks at once, so each unlock allows one toggle; the switch coroutine runs after
            // this.
            _isSwipeable.value = false
        }
    }

    private fun switchToProd() = viewModelScope.launch {
        setCurrentHostTypeInteractor.execute(HostType.PROD)
        // The message is sent only after the new host has been stored.
        _hostSwitchStatusMessage.send(getStringResourceInteractor.execute(StringId.LOGIN_PROD_MODE))
    }

    private fun switchToPreProd() = viewModelScope.launch {
        setCurrentHostTypeInteractor.execute(HostType.PRE_PROD)
        _hostSwitchStatusMessage.send(getStringResourceInteractor.execute(StringId.LOGIN_PREPROD_MODE))
    }

    fun retry() {
        viewModelScope.launch {
            // Runs in a coroutine because channel send is a suspending call.
            _navigationEvent.send(NavigationEvent.Launcher.navigateToSplashScreen)
        }
    }

}
