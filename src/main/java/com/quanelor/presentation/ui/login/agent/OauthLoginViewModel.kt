/*
 * Drives agent OAuth sign-in for one board, whose data, navigation channel, error reporting and
 * terms-and-conditions helpers come from BaseAgentLoginViewModel. Construction logs the screen,
 * then builds the OAuth URL from the board's URL and the configured intent. authorize runs sign-in
 * in viewModelScope, then either handles terms and conditions or navigates to the post-login
 * splash screen. Any failure goes to sendException.
 */
package com.quanelor.presentation.ui.login.agent

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.common.Response
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.interactor.application.version.GetTermsAndConditionLastAcceptedVersionInteractor
import com.quanelor.interactor.board.GetBoardInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.signin.AgentOauthSignInInteractor
import com.quanelor.interactor.termsandconditions.TermsAndConditionsInitializerInteractor
import com.quanelor.interactor.url.AbsoluteUrlMapper
import com.quanelor.presentation.ui.launcher.NavigationEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class OauthLoginViewModel(
    boardId: String,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getBoardInteractor: GetBoardInteractor,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val agentOauthSignInInteractor: AgentOauthSignInInteractor,
    getTermsAndConditionLastAcceptedVersionInteractor: GetTermsAndConditionLastAcceptedVersionInteractor,
    termsAndConditionsInitializerInteractor: TermsAndConditionsInitializerInteractor,
    absoluteUrlMapper: AbsoluteUrlMapper,
    logScreenInteractor: LogScreenInteractor
) : BaseAgentLoginViewModel(
    boardId = boardId,
    applicationExceptionHandlingInteractor = applicationExceptionHandlingInteractor,
    getBoardInteractor = getBoardInteractor,
    getTermsAndConditionLastAcceptedVersionInteractor = getTermsAndConditionLastAcceptedVersionInteractor,
    termsAndConditionsInitializerInteractor = termsAndConditionsInitializerInteractor
) {
    /**
     * Initializers run in declaration order, so the screen is logged before the OAuth URL is
     * built.
     */
    init {
        logScreenInteractor.execute(Screen.AgentOauthLoginForm)
    }

    /**
     * The cast requires the current config to be an AgentConfig and throws otherwise; since
     * oAuthUrl reads this value during construction, it is evaluated then rather than on first
     * outside use.
     */
    val oAuthIntent: String by lazy {
        (getCurrentApplicationConfigInteractor.execute() as ApplicationConfig.AgentConfig).oauthIntent
    }

    // The board's OAuth URL carries an "$intent" placeholder for the configured intent
    val oAuthUrl: String = absoluteUrlMapper.toDataUrl(board.oauthUrl).replace("\$intent", oAuthIntent)

    /**
     * Returns the launched Job so the caller can cancel or await the sign-in.
     */
    fun authorize(redirectUrl: String): Job = viewModelScope.launch {
        with(agentOauthSignInInteractor.execute(board, redirectUrl)) {
            when (this) {
                is Response.Success -> {
                    // Only a Failure from terms handling is reported here; any other result leaves
                    // navigation to that handling.
                    if (needToCheckTermsAndConditions()) {
                        (handleTermsAndConditions() as? Response.Failure)?.let { sendException(it.throwable) }
                    } else {
                        // send suspends until the event is accepted by the channel.
                        _navigationEvent.send(NavigationEvent.Launcher.navigateToPostLoginSplashScreen)
                    }
                }
                is Response.Failure -> {
                    // Sign-in failures skip both terms handling and navigation.
                    sendException(this.throwable)
                }
            }
        }
    }
}
