/*
 * Drives the splash screen: on first load it logs the screen, publishes the splash image, posts a
 * pre-production notice when the current host is pre-prod, then hands the login flow to the
 * delayed task interactor and turns its result into a navigation event or an exception. The image
 * is held in a state flow, while the notice goes through a buffered channel read as a flow.
 * onChange lets callers outside coroutines observe the image until they close the returned handle.
 */
package com.quanelor.presentation.ui.launcher

import com.quanelor.data.application.screen.Screen
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.HostType
import com.quanelor.data.common.Response
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.launcher.DelayedTaskInteractor
import com.quanelor.interactor.launcher.GetSplashScreenImageInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SplashScreenViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    private val getSplashScreenImageInteractor: GetSplashScreenImageInteractor,
    internal val loginFlow: LoginFlow,
    private val delayedTaskInteractor: DelayedTaskInteractor,
    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val logScreenInteractor: LogScreenInteractor
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    companion object {
        /**
         * Passed to the delayed task interactor as the wait, in milliseconds, before the login
         * flow is started.
         */
        const val minTimeInMs = 2000L
    }

    private var loaded = false

    /**
     * Buffered, so the send in initializePreProdActivatedMessage suspends only when the buffer is
     * full; receiveAsFlow hands each message to one collector only.
     */
    private val _preProdActivatedMessage: Channel<String> = Channel(Channel.BUFFERED)
    val preProdActivatedMessage: Flow<String> = _preProdActivatedMessage.receiveAsFlow()

    /**
     * Starts as an empty array, so observers first see an empty image and keep it if the
     * interactor returns null.
     */
    private val _splashScreenImage = MutableStateFlow(ByteArray(0))
    val splashScreenImage: StateFlow<ByteArray> = _splashScreenImage

    fun load() = viewModelScope.launch {
        if (!loaded) {
            // runs only once per view model
            loaded = true

            logScreenInteractor.execute(Screen.SplashScreen)

            initializeSplash()

            startLoginFlow()
        }
    }

    private suspend fun initializeSplash() {
        // A null image skips the emit and leaves the current value in place.
        getSplashScreenImageInteractor.execute()?.let { _splashScreenImage.emit(it) }

        initializePreProdActivatedMessage()
    }

    private suspend fun startLoginFlow() {
        // The block only launches a coroutine, so the login flow runs in viewModelScope apart from
        // whatever the interactor does after invoking it.
        delayedTaskInteractor.execute(minTimeInMs) {
            viewModelScope.launch {
                when (val response = loginFlow.start()) {
                    is Response.Success -> _navigationEvent.send(response.value)
                    is Response.Failure -> sendException(response.throwable)
                }
            }
        }
    }

    private suspend fun initializePreProdActivatedMessage() {
        if (getCurrentHostTypeInteractor.execute() == HostType.PRE_PROD) {
            _preProdActivatedMessage.send(
                getStringResourceInteractor.execute(StringId.LOGIN_PREPROD_MODE)
            )
        }
    }

    @Suppress("KotlinUnsafeCoroutineScope")
    fun onChange(provideNewState: (ByteArray) -> Unit): Closeable {
        // This job is not a child of viewModelScope; only the returned Closeable cancels the
        // collection.
        val job = Job()

        // Being a state flow, the callback gets the current image at once, then each later
        // distinct value.
        splashScreenImage.onEach { value: ByteArray ->
            provideNewState(value)
        }.launchIn(CoroutineScope(Dispatchers.Main + job))

        return object : Closeable {
            override fun close() {
                job.cancel()
            }
        }
    }
}
