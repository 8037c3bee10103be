/*
 * Runs the consumer login screen by keeping one state flow that the UI observes and replacing it
 * with copies as labels load and the code is typed. Call initialize first: it logs the screen and
 * fills in the localized labels. signIn checks the typed code, signs in against the lazily loaded
 * board, and on success refreshes colors and sends a navigation event. signInWithoutCode uses
 * guest sign-in only when the current config allows it. Errors go to sendException instead of the
 * state.
 */
package com.quanelor.presentation.ui.login.consumer

import com.quanelor.data.application.screen.Screen
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.board.GetBoardInteractor
import com.quanelor.interactor.branding.GetBrokerLinkActivationMessageInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.signin.ConsumerGuestSignInInteractor
import com.quanelor.interactor.signin.ConsumerSignInInteractor
import com.quanelor.presentation.common.ApplicationColorController
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.login.exception.RequiredFieldException
import com.quanelor.presentation.ui.login.exception.UnauthorizedAccessException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ConsumerLoginViewModel(private val boardId: String,
                             applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
                             private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
                             private val getBoardInteractor: GetBoardInteractor,
                             private val getBrokerLinkActivationMessageInteractor: GetBrokerLinkActivationMessageInteractor,
                             private val consumerSignInInteractor: ConsumerSignInInteractor,
                             private val consumerGuestSignInInteractor: ConsumerGuestSignInInteractor,
                             private val getStringResourceInteractor: GetStringResourceInteractor,
                             private val applicationColorController: ApplicationColorController,
                             private val logScreenInteractor: LogScreenInteractor)
    : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Lazy, but the _viewState initializer below reads it, so it is fetched while the view model
     * is constructed.
     */
    private val brokerLinkActivationMessage by lazy { getBrokerLinkActivationMessageInteractor.execute() }

    /**
     * Fetched on the first signIn or signInWithoutCode that uses it, then reused by every later
     * call.
     */
    private val board by lazy { getBoardInteractor.execute(boardId) }

    /**
     * Only title and instruction are set here; hint, button and noCode labels stay empty strings
     * until initialize runs.
     */
    private val _viewState: MutableStateFlow<ConsumerLoginViewState> =
            MutableStateFlow(ConsumerLoginViewState(
                    title = brokerLinkActivationMessage.title,
                    instruction = brokerLinkActivationMessage.instruction
            ))
    val viewState: StateFlow<ConsumerLoginViewState> = _viewState.asStateFlow()

    fun initialize(): Job =
        viewModelScope.launch {
            logScreenInteractor.execute(Screen.ConsumerLoginForm)

            emitFirstViewState(
                    publicValidate = getStringResourceInteractor.execute(StringId.LOGIN_PUBLIC_VALIDATE),
                    noCode = getStringResourceInteractor.execute(StringId.LOGIN_PUBLIC_NO_CODE),
                    hint = getStringResourceInteractor.execute(StringId.LOGIN_PUBLIC_CODE_HINT)
            )
        }

    /**
     * copy keeps the current title, instruction and any branding code already typed, and replaces
     * only the three labels.
     */
    private suspend fun emitFirstViewState(publicValidate: String, noCode: String, hint: String) =
            _viewState.emit(_viewState.value.copy(
                    hint = hint,
                    loginButton = publicValidate,
                    noCode = noCode
            ))


    /**
     * Assigning value is synchronous, so signIn reads the latest code without waiting for a
     * collector.
     */
    fun onBrandingCodeChanged(newBrandingCode: String) {
        _viewState.value = _viewState.value.copy(brandingCode = newBrandingCode)
    }

    fun signIn(): Job =
        viewModelScope.launch {
            // isBlank also rejects whitespace-only input such as "  ", which raises the enter-code
            // error without calling the sign-in interactor.
            if (_viewState.value.brandingCode.isBlank()) {
                sendException(exception = RequiredFieldException(message = getStringResourceInteractor.execute(StringId.LOGIN_PUBLIC_ERROR_ENTER_CODE)))
            } else {
                val signInResponse = consumerSignInInteractor.execute(board = board, code = _viewState.value.brandingCode)
                // Only Success and Failure are handled; any other Response leaves the state
                // unchanged and sends nothing.
                if (signInResponse is Response.Success) {
                    handleOnConsumerAuthenticated(signInResponse.value)
                } else if (signInResponse is Response.Failure) {
                    sendException(exception = signInResponse.throwable)
                }
            }
        }

    /**
     * Colors are refreshed before the navigation event is sent, so the refresh finishes before the
     * next screen is requested.
     */
    private suspend fun handleOnConsumerAuthenticated(consumer: User) {
        // Refresh application colors
        applicationColorController.refresh()

        // Half-branded consumers go to the lead form, everyone else to the post-login splash screen
        val launcher = when (consumer) {
            is User.Consumer.HalfBranded -> NavigationEvent.Launcher.navigateToCreateLeadForm
            else -> NavigationEvent.Launcher.navigateToPostLoginSplashScreen
        }

        _navigationEvent.send(launcher)
    }

    fun signInWithoutCode(): Job =
        viewModelScope.launch {
            // The config is read again on each call, so the guest check uses the current setting.
            if (getCurrentApplicationConfigInteractor.execute().isBrandingWithGuestAllowed()) {
                // Navigation to the splash screen follows as soon as this call returns.
                consumerGuestSignInInteractor.execute(board = board)

                _navigationEvent.send(NavigationEvent.Launcher.navigateToPostLoginSplashScreen)
            } else {
                // The error text is the noCodeMessage from the activation message, not a string
                // resource.
                sendException(UnauthorizedAccessException(message = brokerLinkActivationMessage.noCodeMessage))
            }
        }

}
