/*
 * Shows error dialogs for failed operations and keeps the calling coroutine suspended until the
 * user closes or answers them. Both public methods post their work to the main thread, get a
 * fragment manager from the activity supplied by Koin, and choose a dialog by the exception's
 * type. Each dialog receives the coroutine's continuation and resumes it from its callback.
 * showException resumes with Unit, while shouldRetry resumes with the Boolean the dialog reports,
 * telling the caller whether to repeat the failed work. When there is no activity, or its fragment
 * manager cannot take a dialog, the continuation resumes at once with Unit or false, so the caller
 * does not wait on a dialog that was never shown.
 */
package com.quanelor.mobile.presentation.ui.exception.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.quanelor.data.common.exception.communication.HttpErrorException
import com.quanelor.data.common.exception.communication.NoConnectivityException
import com.quanelor.data.common.exception.communication.RequestTimeoutException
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
import com.quanelor.datasource.local.dialog.DialogLocalDataSource
import com.alsavia.network.error.dialog.DeviceDeactivatedDialog
import com.alsavia.network.error.dialog.DeviceLimitReachedDialog
import com.alsavia.network.error.dialog.GenericErrorDialog
import com.alsavia.network.error.dialog.HttpErrorDialog
import com.alsavia.network.error.dialog.InvalidPublicAccessCredentialsDialog
import com.alsavia.network.error.dialog.InvalidUserCredentialsDialog
import com.alsavia.network.error.dialog.LoginRedirectionDialog
import com.alsavia.network.error.dialog.NoWifiDialog
import com.alsavia.network.error.dialog.WarningDialog
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.koin.java.KoinJavaComponent

/**
 * Holds no fields. The fragment manager is looked up again on every call, so whichever context is
 * injected at that moment decides where dialogs appear.
 */
class DialogLocalDataSourceImpl : DialogLocalDataSource {
    private fun getFragmentManager(): FragmentManager? {
        // Dialogs can only be shown when the injected context is an activity;
        // otherwise there is no fragment manager.
        val context: Context by KoinJavaComponent.inject(Context::class.java)
        // Returns null when the injected Context is not an AppCompatActivity, for example an
        // application context. Both public methods then resume without showing anything.
        return (context as? AppCompatActivity)?.supportFragmentManager
    }

    private fun isOpenDialogAvailable(fragmentManager: FragmentManager): Boolean {
        // A destroyed manager cannot host fragments. After state is saved, DialogFragment.show
        // commits a transaction that throws IllegalStateException, so both conditions are checked
        // before any dialog is created.
        return !fragmentManager.isDestroyed && !fragmentManager.isStateSaved
    }

    /**
     * The exception is shown, not rethrown. The call returns only after the dialog's callback
     * resumes the continuation, and the result carries no user choice.
     */
    override suspend fun showException(exception: Throwable) {
        suspendCoroutine<Unit> {
            // Fragment transactions must run on the main thread. The suspended coroutine may be on
            // any dispatcher, so the work is posted to the main looper rather than run inline.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                // The continuation `it` is handed to a helper and resumed by the dialog's
                // callback, or resumed directly by the two fallbacks below.
                getFragmentManager()?.let { fragmentManager ->
                    if (isOpenDialogAvailable(fragmentManager)) {
                        // Four credential exceptions share one dialog, the two version-change
                        // exceptions share the login redirection dialog, and three public-access
                        // exceptions share another dialog. Anything else reaches the generic
                        // dialog with the exception's message, where a null message becomes an
                        // empty string.
                        when (exception) {
                            is UserNotFoundException -> showInvalidUserCredentialDialog(
                                exception = exception,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            is InvalidCredentialException -> showInvalidUserCredentialDialog(
                                exception = exception,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            is InvalidOauthException -> showInvalidUserCredentialDialog(
                                exception = exception,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            is InvalidBoardIdException -> showInvalidUserCredentialDialog(
                                exception = exception,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            is BoardIdChangedException -> showVersionChangedException(
                                message = exception.message,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            is RefValuesVersionChangedException -> showVersionChangedException(
                                message = exception.message,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            is PublicAccessCodeDisabledException -> showInvalidPublicAccessCredentialDialog(
                                exception = exception,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            is AgentDisabledException -> showInvalidPublicAccessCredentialDialog(
                                exception = exception,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            is InvalidPublicAccessCodeException -> showInvalidPublicAccessCredentialDialog(
                                exception = exception,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            is WarningException -> showWarningDialog(
                                exception = exception,
                                fragmentManager = fragmentManager,
                                continuation = it
                            )

                            else -> showGenericErrorDialog(
                                message = exception.message.orEmpty(),
                                fragmentManager = fragmentManager,
                                continuation = it
                            )
                        }
                    } else {
                        // A dialog cannot be committed now, so the caller resumes immediately
                        // instead of waiting for a callback that would never come.
                        it.resume(Unit)
                    }
                } ?: it.resume(Unit)
            }
        }
    }

    /**
     * The Boolean comes from the dialog. HTTP errors resume with true from the retry callback, and
     * the device and connectivity dialogs pass their own flag through. Every other case, including
     * both fallbacks, yields false.
     */
    override suspend fun shouldRetry(exception: Throwable): Boolean =
        suspendCoroutine {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                getFragmentManager()?.let { fragmentManager ->
                    if (isOpenDialogAvailable(fragmentManager)) {
                        // A when without a subject lets the three timeout and connectivity types
                        // share one branch joined by ||. SocketTimeoutException is the java.net
                        // type, so raw socket timeouts also lead to the no-Wi-Fi dialog.
                        when {
                            exception is HttpErrorException -> showHttpErrorException(
                                fragmentManager,
                                exception,
                                continuation = it
                            )

                            exception is DeviceLimitReachedException -> showDeviceLimitException(
                                fragmentManager,
                                exception,
                                continuation = it
                            )

                            exception is DeviceDeactivatedException -> showDeviceDeactivatedException(
                                fragmentManager,
                                exception,
                                continuation = it
                            )

                            exception is RequestTimeoutException
                                    || exception is SocketTimeoutException
                                    || exception is NoConnectivityException -> showNoWifiDialog(
                                fragmentManager,
                                continuation = it
                            )

                            else -> {
                                // This generic dialog is built from a new ApplicationException
                                // rather than the incoming exception. Its callback always answers
                                // false, so unmatched errors are never retried.
                                GenericErrorDialog(ApplicationException()) {
                                    it.resume(false)
                                }.show(fragmentManager, "AppErrorGenericException")
                            }
                        }

                    } else {
                        // Without a usable fragment manager the answer is false, meaning no retry.
                        it.resume(false)
                    }
                } ?: it.resume(false)
            }
        }

    private fun showHttpErrorException(
        fragmentManager: FragmentManager,
        exception: HttpErrorException,
        continuation: Continuation<Boolean>
    ) {
        // Only the retry callback resumes the continuation, and always with true. Until the dialog
        // invokes it, shouldRetry stays suspended.
        HttpErrorDialog(
            exception = exception,
            onRetry = {
                continuation.resume(true)
            }
        ).show(fragmentManager, "HttpErrorDialog")
    }

    private fun showDeviceLimitException(
        fragmentManager: FragmentManager,
        exception: DeviceLimitReachedException,
        continuation: Continuation<Boolean>
    ) {
        // The dialog supplies the Boolean, and it is passed straight through as the result of
        // shouldRetry.
        DeviceLimitReachedDialog(
            exception = exception,
            onRetry = { showAgainPressed -> continuation.resume(showAgainPressed) }
        ).show(fragmentManager, "DeviceLimitReachedDialog")
    }

    private fun showDeviceDeactivatedException(
        fragmentManager: FragmentManager,
        exception: DeviceDeactivatedException,
        continuation: Continuation<Boolean>
    ) {
        // Same pattern as the device-limit dialog: the dialog's flag becomes the retry decision
        // unchanged.
        DeviceDeactivatedDialog(
            exception = exception,
            onRetry = { showAgainPressed ->
                continuation.resume(showAgainPressed)
            }
        ).show(fragmentManager, "DeviceDeactivatedDialog")
    }

    private fun showNoWifiDialog(
        fragmentManager: FragmentManager,
        continuation: Continuation<Boolean>
    ) {
        // The tag names the fragment inside the manager. It is independent of the dialog's class
        // name.
        NoWifiDialog { showAgainPressed ->
            continuation.resume(showAgainPressed)
        }.show(fragmentManager, "NoConnectivityDialog")
    }

    /**
     * Helpers taking Continuation<Unit> serve showException, and those taking
     * Continuation<Boolean> serve shouldRetry. Passing a continuation of the wrong type is
     * rejected at compile time.
     */
    private fun showInvalidUserCredentialDialog(
        exception: ApplicationException,
        fragmentManager: FragmentManager,
        continuation: Continuation<Unit>
    ) {
        InvalidUserCredentialsDialog(
            onResumeDialog = { continuation.resume(Unit) },
            exception = exception
        ).show(fragmentManager, "InvalidUserCredentialsDialog")
    }

    private fun showVersionChangedException(
        message: String,
        fragmentManager: FragmentManager,
        continuation: Continuation<Unit>
    ) {
        // A message that is empty or only whitespace, such as "  ", shows nothing and resumes at
        // once. Any other text is handed to the login redirection dialog as its content.
        if (!message.isBlank()) {
            LoginRedirectionDialog(
                message,
                onResumeDialog = { continuation.resume(Unit) }
            ).show(fragmentManager, "LoginRedirectionDialog")
        } else {
            continuation.resume(Unit)
        }
    }

    private fun showInvalidPublicAccessCredentialDialog(
        exception: ApplicationException,
        fragmentManager: FragmentManager,
        continuation: Continuation<Unit>
    ) {
        // The trailing lambda is the dialog's close callback. It resumes showException with Unit.
        InvalidPublicAccessCredentialsDialog(exception) { continuation.resume(Unit) }
            .show(fragmentManager, "InvalidPublicAccessCredentialsDialogg")
    }

    private fun showWarningDialog(
        exception: WarningException,
        fragmentManager: FragmentManager,
        continuation: Continuation<Unit>
    ) {
        // The full WarningException is passed on, so the dialog reads its own fields. Closing the
        // dialog resumes the caller.
        WarningDialog(
            exception = exception,
            onResumeDialog = { continuation.resume(Unit) }
        ).show(fragmentManager, "WarningDialog")
    }

    private fun showGenericErrorDialog(
        message: String,
        fragmentManager: FragmentManager,
        continuation: Continuation<Unit>
    ) {
        // The original exception is not shown. Only its message text is wrapped, as the second
        // argument, in a new ApplicationException, so a null message arrives here as an empty
        // string.
        GenericErrorDialog(
            exception = ApplicationException(
                "",
                message
            ),
            onResumeDialog = { continuation.resume(Unit) }
        ).show(fragmentManager, "AppErrorGenericException")
    }
}
