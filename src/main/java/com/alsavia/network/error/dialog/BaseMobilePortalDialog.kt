/*
 * Shows a device-related error either as a plain message or, for agent configurations that carry a
 * mobile portal URL, as a three-button dialog. onCreateDialog reads the current application config
 * to choose the variant. createMobilePortalDialog records that choice in showsMobilePortal so
 * onCancel knows whether canceling should end the session. In the portal variant, the
 * cancel-labelled button or canceling the dialog starts a background logout and restarts the
 * application. The portal and OK buttons call onRetry(true).
 */
package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.common.exception.service.ApplicationException
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.alsavia.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent.inject

/**
 * The exception supplies the title, the message and all button labels; onRetry gets false on the
 * logout path and true otherwise.
 */
abstract class BaseMobilePortalDialog(
    val exception: ApplicationException = ApplicationException(),
    private val onRetry: (Boolean) -> Unit = {}
) : DialogFragment() {

    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject(
        GetCurrentApplicationConfigInteractor::class.java
    )

    abstract val message: String?

    private var showsMobilePortal = false

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val mobilePortalUrl =
            (getCurrentApplicationConfigInteractor.execute() as? ApplicationConfig.AgentConfig)?.mobilePortalUrl
        // A consumer config gives the generic dialog, and so does a non-agent config or an agent
        // config whose URL is null or empty, because each of those leaves mobilePortalUrl null or
        // empty.
        return if (getCurrentApplicationConfigInteractor.execute().isConsumer() || mobilePortalUrl.isNullOrEmpty()) {
            createGenericErrorDialog()
        } else {
            createMobilePortalDialog()
        }
    }

    private fun createMobilePortalDialog(): AlertDialog {
        // Set while the dialog is built so onCancel can tell the variants apart; the generic
        // variant leaves it false.
        showsMobilePortal = true
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(exception.title)
            .setMessage(message)
            .setPositiveButton(exception.cancelButtonLabel) { dialog, _ ->
                dialog.dismiss()
                // The caller hears false before the logout and restart begin.
                onRetry(false)
                handleOnCancel()
            }
            .setNeutralButton(exception.thirdButtonLabel) { _, _ ->
                val getCurrentLanguageInteractor: GetCurrentLanguageInteractor by inject(
                    GetCurrentLanguageInteractor::class.java
                )
                val languageKey = getCurrentLanguageInteractor.execute().key
                val mobilePortalUrl =
                    (getCurrentApplicationConfigInteractor.execute() as? ApplicationConfig.AgentConfig)?.mobilePortalUrl!!
                // The portal URL is a format pattern that takes the language key
                val url = String.format(mobilePortalUrl, languageKey)

                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(url)
                // When the fragment is detached, activity is null and no browser opens, yet
                // onRetry(true) below still runs.
                activity?.startActivity(browserIntent)
                onRetry(true)
            }
            .setNegativeButton(exception.okButtonLabel) { dialog, _ ->
                dialog.dismiss()
                // Dismissing through the OK-labelled button keeps the session and asks the caller
                // to retry.
                onRetry(true)
            }
            .create()

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only the portal variant ends the session on cancel; canceling the generic dialog does
        // nothing extra.
        if (showsMobilePortal) {
            handleOnCancel()
        }
    }

    private fun handleOnCancel() {
        // Log out in the background, then restart the application
        CoroutineScope(Dispatchers.Default).launch {
            val logOutInteractor: LogOutInteractor by inject(LogOutInteractor::class.java)
            logOutInteractor.execute()
        }
        restartApplication()
    }

    private fun restartApplication() {
        val restartApplicationInteractor: RestartApplicationInteractor by inject(
            RestartApplicationInteractor::class.java
        )
        restartApplicationInteractor.execute()
    }

    private fun createGenericErrorDialog(): AlertDialog {
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(exception.title)
            .setMessage(exception.message)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                dialog?.dismiss()
            }
            .create()

        return alertDialog
    }
}
