/*
 * Maps a failure from the service layer to a recovery action. execute picks a handler by the
 * runtime type of the cause, and each handler combines a few injected interactors. Session
 * failures show the message, log out and restart. Disabled or invalid public access failures show
 * the message and downgrade consumer authentication. Version changes run the version change and
 * may show its result. A service URL failure only stores the new URL, and any other throwable is
 * only shown to the user. The class keeps no state of its own, so each call depends only on the
 * cause and its collaborators.
 */
package com.quanelor.interactor.service.exception.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.AgentDisabledException
import com.quanelor.data.common.exception.service.ApplicationException
import com.quanelor.data.common.exception.service.BoardIdChangedException
import com.quanelor.data.common.exception.service.InvalidBoardIdException
import com.quanelor.data.common.exception.service.InvalidCredentialException
import com.quanelor.data.common.exception.service.InvalidOauthException
import com.quanelor.data.common.exception.service.InvalidPublicAccessCodeException
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.common.exception.service.PublicAccessCodeDisabledException
import com.quanelor.data.common.exception.service.RefValuesVersionChangedException
import com.quanelor.data.common.exception.service.UserNotFoundException
import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.quanelor.interactor.exception.ShowExceptionMessageInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor
import com.quanelor.interactor.signin.DowngradeConsumerAuthenticationInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.interactor.version.DoVersionChangeInteractor

class ApplicationExceptionHandlingInteractorImpl(
    private val setOverriddenHttpsUrlInteractor: SetOverriddenHttpsUrlInteractor,
    private val logOutInteractor: LogOutInteractor,
    private val downgradeConsumerAuthenticationInteractor: DowngradeConsumerAuthenticationInteractor,
    private val doVersionChangeInteractor: DoVersionChangeInteractor,
    private val restartApplicationInteractor: RestartApplicationInteractor,
    private val showExceptionMessageInteractor: ShowExceptionMessageInteractor
) : ApplicationExceptionHandlingInteractor {

    /**
     * Branches are tested top to bottom and the first matching type wins; the else branch also
     * catches throwables that are not ApplicationException, and those are only displayed.
     */
    override suspend fun execute(cause: Throwable) = when (cause) {
        is InvalidServiceUrlException -> overrideServiceUrl(cause.httpsUrl)
        is UserNotFoundException -> handleLogout(cause)
        is InvalidCredentialException -> handleLogout(cause)
        is InvalidOauthException -> handleLogout(cause)
        is InvalidBoardIdException -> handleLogout(cause)
        is BoardIdChangedException -> handleBoardIdChangeException(cause)
        is RefValuesVersionChangedException -> handleRefValuesVersionChangeException(cause)
        is PublicAccessCodeDisabledException -> handleDowngradeConsumerAuthentication(cause)
        is AgentDisabledException -> handleDowngradeConsumerAuthentication(cause)
        is InvalidPublicAccessCodeException -> handleDowngradeConsumerAuthentication(cause)
        else -> handleSimpleException(cause)
    }

    private fun overrideServiceUrl(newUrl: String) {
        // A blank URL leaves the current override untouched, and in that case nothing is shown to
        // the user either.
        if (newUrl.isNotBlank()) {
            setOverriddenHttpsUrlInteractor.execute(newUrl)
        }
    }

    private suspend fun handleLogout(cause: ApplicationException) {
        // The order matters: the message is shown first, then the session is cleared, and the
        // restart comes last.
        showExceptionMessageInteractor.execute(cause)
        logOutInteractor.execute()
        restartApplicationInteractor.execute()
    }

    /**
     * Runs the version change and, only if it succeeds with a non-blank message,
     * shows that message under the original exception's title.
     */
    private suspend fun handleBoardIdChangeException(exception: BoardIdChangedException) {
        val versionChangeResponse = doVersionChangeInteractor.execute()
        // A failed version change ends handling silently, so the exception is never shown in that
        // case.
        if (versionChangeResponse !is Response.Success) return
        val message = versionChangeResponse.value
        if (message.isNullOrBlank()) return
        showExceptionMessageInteractor.execute(BoardIdChangedException(exception.title, message))
    }

    private suspend fun handleRefValuesVersionChangeException(exception: RefValuesVersionChangedException) {
        // Same flow as the board id handler: a failed change or a null or blank message returns
        // without showing anything, otherwise a new exception carries the original title and the
        // returned message.
        val versionChangeResponse = doVersionChangeInteractor.execute()
        if (versionChangeResponse !is Response.Success) return
        val message = versionChangeResponse.value
        if (message.isNullOrBlank()) return
        showExceptionMessageInteractor.execute(RefValuesVersionChangedException(exception.title, message))
    }

    private suspend fun handleDowngradeConsumerAuthentication(exception: ApplicationException) {
        showExceptionMessageInteractor.execute(exception)
        // Authentication is downgraded after the message is shown; the user is neither logged out
        // nor restarted on this path.
        downgradeConsumerAuthenticationInteractor.execute()
    }

    private suspend fun handleSimpleException(exception: Throwable) {
        showExceptionMessageInteractor.execute(exception)
    }
}
