/*
 * Drives the agent username and password form for a board. The two fields live in state flows
 * updated by the change callbacks. signIn validates them, calls the native sign-in interactor,
 * then routes to either the terms screen or the post-login splash screen. Failures are reported
 * through sendException rather than thrown, with credential errors mapped to
 * AuthenticationFailedException. The screen log entry and the forgot-password label are produced
 * once at construction, from the board loaded by the base class.
 */
package com.quanelor.presentation.ui.login.agent

import com.quanelor.data.application.screen.Screen
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.board.Board
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidCredentialException
import com.quanelor.data.common.exception.service.UserNotFoundException
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.version.GetTermsAndConditionLastAcceptedVersionInteractor
import com.quanelor.interactor.board.GetBoardInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.signin.AgentNativeSignInInteractor
import com.quanelor.interactor.termsandconditions.TermsAndConditionsInitializerInteractor
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.login.exception.AuthenticationFailedException
import com.quanelor.presentation.ui.login.exception.RequiredFieldException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

internal class NativeLoginViewModel(
    boardId: String,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getBoardInteractor: GetBoardInteractor,
    private val agentNativeSignInInteractor: AgentNativeSignInInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    getTermsAndConditionLastAcceptedVersionInteractor: GetTermsAndConditionLastAcceptedVersionInteractor,
    termsAndConditionsInitializerInteractor: TermsAndConditionsInitializerInteractor,
    logScreenInteractor: LogScreenInteractor,
) : BaseAgentLoginViewModel(
    boardId,
    applicationExceptionHandlingInteractor,
    getBoardInteractor,
    getTermsAndConditionLastAcceptedVersionInteractor,
    termsAndConditionsInitializerInteractor,
) {
    /**
     * Runs before the property initializers below, so the screen is logged once per instance as
     * the object is built.
     */
    init {
        logScreenInteractor.execute(Screen.AgentNativeLoginForm)
    }

    val loginInstructionIsAvailable: Boolean =
        board.loginInstruction.isNotBlank()

    val forgotPasswordUrl = board.forgotPasswordUrl
    val forgotPasswordText: String = getForgotPasswordText(board)

    /**
     * Both fields start empty, so calling signIn before any input fails the required-field check.
     */
    private val _userName = MutableStateFlow("")
    val userName = _userName

    private val _password = MutableStateFlow("")
    val password = _password

    /**
     * Returns empty when the board has no forgot-password URL. Otherwise it returns the board's
     * own label, or the localized default when that label is blank.
     */
    private fun getForgotPasswordText(board: Board): String =
        if (board.forgotPasswordUrl.isNotBlank) {
            val buttonLabel = board.forgotPasswordButtonLabel
            if (buttonLabel.isBlank()) {
                getStringResourceInteractor.execute(StringId.LOGIN_FORGOT_PASSWORD)
            } else {
                buttonLabel.toString()
            }
        } else {
            ""
        }

    fun onUserNameChanged(newUserName: String) {
        _userName.value = newUserName
    }

    fun onPasswordChanged(newPassword: String) {
        _password.value = newPassword
    }

    /**
     * Returns the launched Job; callers learn the outcome only through navigation events or
     * sendException.
     */
    fun signIn() =
        viewModelScope.launch {
            // Whitespace-only values count as missing. For example, a userName of "  " with any
            // password yields a RequiredFieldException with the localized message and makes no
            // sign-in call.
            if (userName.value.isNotBlank() && password.value.isNotBlank()) {
                processValidInput()
            } else {
                sendException(
                    RequiredFieldException(
                        message = getStringResourceInteractor.execute(
                            StringId.LOGIN_REQUIRED_FIELD_ERROR,
                        ),
                    ),
                )
            }
        }

    /**
     * Each branch returns, so exactly one outcome happens: a sign-in error, terms handling, or the
     * splash navigation.
     */
    private suspend fun processValidInput() {
        val signInResult = agentNativeSignInInteractor.execute(board, userName.value, password.value)

        if (signInResult is Response.Failure) {
            handleSignInFailure(signInResult.throwable)
            return
        }

        // When terms are due, handleTermsAndConditions already navigates on success, so only its
        // failure is reported here and the splash navigation is skipped.
        if (needToCheckTermsAndConditions()) {
            (handleTermsAndConditions() as? Response.Failure)?.let { sendException(it.throwable) }
            return
        }

        _navigationEvent.send(
            NavigationEvent.Launcher.navigateToPostLoginSplashScreen,
        )
    }

    private suspend fun handleSignInFailure(cause: Throwable) {
        // An unknown user and a wrong password both become the same AuthenticationFailedException,
        // keeping the cause's message or an empty one when it is null. Any other failure is
        // forwarded unchanged.
        if (isInvalidCredentialException(cause)) {
            sendException(AuthenticationFailedException(message = cause.message ?: ""))
        } else {
            sendException(cause)
        }
    }

    private fun isInvalidCredentialException(cause: Throwable): Boolean =
        cause is UserNotFoundException ||
            cause is InvalidCredentialException
}
