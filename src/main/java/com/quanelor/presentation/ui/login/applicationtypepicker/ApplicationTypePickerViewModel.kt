/*
 * Drives the screen where the user chooses the consumer or agent side of the app for one board. On
 * creation it logs the screen, loads four localized strings in a coroutine and publishes them in a
 * single view state. selectConsumer and selectAgent each read the configured application type and
 * pick the matching config. They store it as the current config, fetch the board and send a
 * navigation event through the base class's channel. A Hybrid type allows both choices, while a
 * Consumer or Agent type allows only its own side.
 */
package com.quanelor.presentation.ui.login.applicationtypepicker

import androidx.lifecycle.viewModelScope
import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.application.type.ApplicationType
import com.quanelor.interactor.application.config.SetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.type.GetApplicationTypeInteractor
import com.quanelor.interactor.board.GetBoardInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.signin.ConsumerGuestSignInInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ApplicationTypePickerViewModel(
    private val boardId: String,

    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,

    private val getBoardInteractor: GetBoardInteractor,

    private val getApplicationTypeInteractor: GetApplicationTypeInteractor,
    private val setCurrentApplicationConfigInteractor: SetCurrentApplicationConfigInteractor,

    private val consumerGuestSignInInteractor: ConsumerGuestSignInInteractor,

    private val stringResourceInteractor: GetStringResourceInteractor,
    logScreenInteractor: LogScreenInteractor,
) : CommonBaseViewModel(
    applicationExceptionHandlingInteractor = applicationExceptionHandlingInteractor,
) {
    /**
     * The state starts with empty strings until the init coroutine emits the loaded texts, so the
     * screen first renders blank labels.
     */
    private val _viewState = MutableStateFlow(ApplicationTypePickerViewState())
    val viewState: StateFlow<ApplicationTypePickerViewState> = _viewState.asStateFlow()

    init {
        logScreenInteractor.execute(Screen.ApplicationTypePicker)
        // The four strings are fetched one after another, and nothing is emitted until all of them
        // have returned.
        viewModelScope.launch {
            val textApplicationTypeTxt =
                stringResourceInteractor.execute(StringId.LOGIN_SELECT_APPLICATION_TYPE_MESSAGE)

            val textSelectApplicationType =
                stringResourceInteractor.execute(StringId.LOGIN_SELECT_APPLICATION_TYPE_TITLE)

            val textClient =
                stringResourceInteractor.execute(StringId.LOGIN_SELECT_APPLICATION_TYPE_CLIENT_BUTTON)

            val textAgent =
                stringResourceInteractor.execute(StringId.LOGIN_SELECT_APPLICATION_TYPE_AGENT_BUTTON)

            emitFirstViewState(
                title = textApplicationTypeTxt,
                selectText = textSelectApplicationType,
                consumerButtonText = textClient,
                agentButtonText = textAgent,
            )
        }
    }

    private suspend fun emitFirstViewState(
        title: String,
        selectText: String,
        consumerButtonText: String,
        agentButtonText: String
    ) {
        // Copying the current value keeps any other fields already set instead of rebuilding the
        // state from defaults.
        val nextViewState = _viewState.value.copy(
            title = title,
            selectText = selectText,
            consumerButtonText = consumerButtonText,
            agentButtonText = agentButtonText,
        )
        _viewState.emit(nextViewState)
    }

    fun selectConsumer() {
        val configs = getApplicationTypeInteractor.execute()

        // The config is resolved before the coroutine starts, so choosing consumer with an
        // Agent-only type throws from selectConsumer itself on the caller's thread, and no config
        // is stored.
        val consumerConfig: ApplicationConfig.ConsumerConfig = when (configs) {
            is ApplicationType.Hybrid -> configs.consumerConfig
            is ApplicationType.Consumer -> configs.consumerConfig
            is ApplicationType.Agent -> throw Throwable("Please provide a Consumer or Hybrid Application Config")
        }

        viewModelScope.launch {
            // The config is stored before navigating, so the next screen already sees the consumer
            // config as current.
            setCurrentApplicationConfigInteractor.execute(consumerConfig)
            handleConsumerLoginFlow(consumerConfig)
        }
    }

    fun selectAgent() {
        val configs = getApplicationTypeInteractor.execute()

        // As in selectConsumer, a Consumer-only type throws here, before anything is launched or
        // stored.
        val agentConfig: ApplicationConfig.AgentConfig = when (configs) {
            is ApplicationType.Hybrid -> configs.agentConfig
            is ApplicationType.Agent -> configs.agentConfig
            is ApplicationType.Consumer -> throw Throwable("Please provide Agent or Hybrid Application Config")
        }

        viewModelScope.launch {
            setCurrentApplicationConfigInteractor.execute(agentConfig)
            handleAgentLoginFlow()
        }
    }

    private suspend fun handleConsumerLoginFlow(consumerConfig: ApplicationConfig.ConsumerConfig) {
        val board = getBoardInteractor.execute(boardId)
        // Any consumer config other than GuestConfig leads to the board's login form. A guest
        // config signs in at once with the board and goes straight to the post-login splash
        // screen.
        if (consumerConfig !is ApplicationConfig.ConsumerConfig.GuestConfig) {
            _navigationEvent.send(NavigationEvent.Launcher.navigateToConsumerLoginForm(board.id))
        } else {
            // The navigation event is sent only after the guest sign-in call returns, so if it
            // throws, no event is sent.
            this.consumerGuestSignInInteractor.execute(board)
            _navigationEvent.send(NavigationEvent.Launcher.navigateToPostLoginSplashScreen)
        }
    }

    private suspend fun handleAgentLoginFlow() {
        // The board is fetched again on each selection, using the boardId passed at construction.
        val board = getBoardInteractor.execute(boardId)
        // Boards using "oauth" get the OAuth login form, all others the native one
        if (board.encryptionAlgo == "oauth") {
            _navigationEvent.send(NavigationEvent.Launcher.navigateToAgentOauthLoginForm(board.id))
        } else {
            _navigationEvent.send(NavigationEvent.Launcher.navigateToAgentNativeLoginForm(board.id))
        }
    }
}
