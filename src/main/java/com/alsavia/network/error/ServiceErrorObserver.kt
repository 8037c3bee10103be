/*
 * Turns each observed Throwable into a user-facing dialog shown on the given FragmentManager,
 * choosing the dialog by the error's type. The optional retry listener goes to the connectivity,
 * empty-response, HTTP and timeout dialogs. Board-id and reference-values version changes instead
 * run DoVersionChangesInteractor on a background coroutine. Back on the main thread, that path
 * either shows a dialog leading to login or goes to login directly. Errors of no known type fall
 * back to a generic dialog built from their message.
 */
package com.alsavia.network.error

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.quanelor.data.Response
import com.quanelor.exception.general.EmptyResponseException
import com.quanelor.data.common.exception.communication.HttpErrorException
import com.quanelor.data.common.exception.communication.NoConnectivityException
import com.quanelor.data.common.exception.service.AgentDisabledException
import com.quanelor.data.common.exception.service.ApplicationException
import com.quanelor.data.common.exception.service.BoardIdChangedException
import com.quanelor.data.common.exception.service.DeviceDeactivatedException
import com.quanelor.data.common.exception.service.DeviceLimitReachedException
import com.quanelor.data.common.exception.service.InvalidBoardIdException
import com.quanelor.data.common.exception.service.InvalidCredentialException
import com.quanelor.data.common.exception.service.InvalidOauthException
import com.quanelor.data.common.exception.service.InvalidPublicAccessCodeException
import com.quanelor.data.common.exception.service.PublicAccessCodeDisabledException
import com.quanelor.data.common.exception.service.RefValuesVersionChangedException
import com.quanelor.data.common.exception.service.UserNotFoundException
import com.quanelor.data.common.exception.service.WarningException
import com.quanelor.interactor.version.DoVersionChangesInteractor
import com.alsavia.network.error.dialog.DeviceDeactivatedDialog
import com.alsavia.network.error.dialog.DeviceLimitReachedDialog
import com.alsavia.network.error.dialog.EmptyResponseDialog
import com.alsavia.network.error.dialog.GenericErrorDialog
import com.alsavia.network.error.dialog.HttpErrorDialog
import com.alsavia.network.error.dialog.InvalidPublicAccessCredentialsDialog
import com.alsavia.network.error.dialog.InvalidUserCredentialsDialog
import com.alsavia.network.error.dialog.LoginRedirectionDialog
import com.alsavia.network.error.dialog.NoConnectivityDialog
import com.alsavia.network.error.dialog.RequestTimeoutDialog
import com.alsavia.network.error.dialog.WarningDialog
import com.alsavia.ui.login.ProspectsLogin

import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin

/**
 * The activity supplies the Koin container, the finishing and destroyed checks and the context for
 * the login intent. When onRetryListener is null, every retry path here does nothing.
 */
class ServiceErrorObserver(
    private val activity: Activity,
    private val fragmentManager: FragmentManager,
    private val onRetryListener: OnRetryListener? = null
) : Observer<Throwable> {

    /**
     * Each error that reaches the observer is shown in the dialog for its type.
     */
    override fun onChanged(error: Throwable) {
        handleError(error)
    }

    private fun handleError(error: Throwable) {
        // Kotlin's when takes the first branch that matches. If any of the specific exceptions
        // extend ApplicationException, they must stay above its branch, or they would get the
        // generic dialog instead.
        when (error) {
            is NoConnectivityException -> {
                NoConnectivityDialog(onRetryListener).show(fragmentManager, "NoConnectivityDialog")
            }

            is EmptyResponseException -> {
                EmptyResponseDialog(onRetryListener).show(fragmentManager, "EmptyResponseDialog")
            }

            is HttpErrorException -> {
                // The HTTP and timeout dialogs take a lambda rather than the listener, and the
                // safe call turns retry into a no-op when no listener was given.
                HttpErrorDialog(error) { onRetryListener?.onRetry() }.show(fragmentManager, "HttpErrorDialog")
            }

            is SocketTimeoutException -> {
                RequestTimeoutDialog { onRetryListener?.onRetry() }.show(fragmentManager, "RequestTimeoutDialog")
            }

            is UserNotFoundException -> {
                // Four credential-related exceptions share this dialog and tag, each passing an
                // empty callback, so nothing in this observer reacts to it.
                InvalidUserCredentialsDialog({}, error).show(
                    fragmentManager,
                    "InvalidUserCredentialsDialog"
                )
            }

            is InvalidCredentialException -> {
                InvalidUserCredentialsDialog({}, error).show(
                    fragmentManager,
                    "InvalidUserCredentialsDialog"
                )
            }

            is InvalidOauthException -> {
                InvalidUserCredentialsDialog({}, error).show(
                    fragmentManager,
                    "InvalidUserCredentialsDialog"
                )
            }

            is InvalidBoardIdException -> {
                InvalidUserCredentialsDialog({}, error).show(
                    fragmentManager,
                    "InvalidUserCredentialsDialog"
                )
            }

            is BoardIdChangedException -> {
                // Both version-change exceptions take the same asynchronous path through
                // DoVersionChangesInteractor.
                handleVersionChangedException()
            }

            is RefValuesVersionChangedException -> {
                handleVersionChangedException()
            }

            is PublicAccessCodeDisabledException -> {
                // Three public-access exceptions share this dialog and tag, each with an empty
                // callback.
                InvalidPublicAccessCredentialsDialog(error) {}.show(
                    fragmentManager,
                    "InvalidPublicAccessCredentialsDialog"
                )
            }

            is AgentDisabledException -> {
                InvalidPublicAccessCredentialsDialog(error) {}.show(
                    fragmentManager,
                    "InvalidPublicAccessCredentialsDialog"
                )
            }

            is InvalidPublicAccessCodeException -> {
                InvalidPublicAccessCredentialsDialog(error) {}.show(
                    fragmentManager,
                    "InvalidPublicAccessCredentialsDialog"
                )
            }

            is DeviceLimitReachedException -> {
                DeviceLimitReachedDialog(error).show(
                    fragmentManager,
                    "DeviceLimitReachedDialog"
                )
            }

            is DeviceDeactivatedException -> {
                DeviceDeactivatedDialog(error).show(fragmentManager, "DeviceDeactivatedDialog")
            }

            is WarningException -> {
                WarningDialog(error) {}.show(fragmentManager, "WarningDialog")
            }

            is ApplicationException -> {
                GenericErrorDialog(error) {}.show(fragmentManager, "GenericErrorDialog")
            }

            else -> {
                // Any throwable not matched above lands here, and a null message becomes an empty
                // string before it reaches the dialog.
                showGenericErrorDialog(error.message.orEmpty())
            }
        }
    }

    /**
     * The coroutine is launched on GlobalScope, so it is not cancelled when the activity goes
     * away. That is why the result is checked against the activity's state before any UI is
     * touched.
     */
    private fun handleVersionChangedException() {
        GlobalScope.launch {
            val doVersionChangesInteractor = with(activity) {
                getKoin().get<DoVersionChangesInteractor>()
            }
            val response = doVersionChangesInteractor.execute()
            withContext(Dispatchers.Main) {
                // Showing a fragment dialog for a finishing or destroyed activity can throw, so in
                // that case the result is dropped silently.
                if (activity.isFinishing || activity.isDestroyed) return@withContext
                // On failure, the dialog shows the throwable's message, or a fixed fallback text
                // when there is none. Both outcomes end at the login screen.
                when (response) {
                    is Response.Success -> {
                        handleSuccessfullVersionChangedResponse(response.value)
                    }
                    is Response.Failure -> LoginRedirectionDialog(
                        response.throwable.message ?: "Version changed error"
                    ) { redirectToLoginActivity() }.show(fragmentManager, "LoginRedirectionDialog")
                }
            }
        }
    }

    /**
     * A non-blank message is shown first and the redirect waits for the dialog's callback. Null,
     * empty or whitespace-only text such as "  " skips the dialog and redirects at once.
     */
    private fun handleSuccessfullVersionChangedResponse(message: String?) {
        if (!message.isNullOrBlank()) {
            LoginRedirectionDialog(message) { redirectToLoginActivity() }.show(
                fragmentManager,
                "LoginRedirectionDialog"
            )
        } else {
            redirectToLoginActivity()
        }
    }

    /**
     * Wraps the bare message in an ApplicationException so GenericErrorDialog can be reused, under
     * a tag separate from the one used for real ApplicationExceptions.
     */
    private fun showGenericErrorDialog(errorMessage: String) {
        // An empty title leaves the dialog with the message alone.
        GenericErrorDialog(
            ApplicationException(
                title = "",
                message = errorMessage,
                okButtonLabel = ""
            )
        ) {}.show(fragmentManager, "AppErrorGenericException")
    }

    private fun redirectToLoginActivity() {
        val intent = Intent(activity, ProspectsLogin::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so Back
        // cannot return to screens from before the version change.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(
            ProspectsLogin.IntentKey.LOGIN_ERROR_CODE_EXIST.key,
            true
        )
        // The login screen receives LOGIN_ERROR_CODE_EXIST set to true alongside the redirect.
        activity.startActivity(intent)
    }
}
