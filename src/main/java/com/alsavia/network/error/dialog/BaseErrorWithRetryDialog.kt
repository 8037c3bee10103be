/*
 * Shows an error message as a dialog fragment with a single retry button, and subclasses supply
 * the text through getMessage. The same onRetry callback runs both when retry is tapped and when
 * the dialog is canceled, so either way the caller is asked to try again.
 */
package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R

abstract class BaseErrorWithRetryDialog(private val onRetry: () -> Unit = {}) : DialogFragment() {

    abstract fun getMessage(): String?

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(getMessage())
            .setPositiveButton(R.string.common_retry) { _, _ ->
                onRetry()
            }
            .create()
        return dialog
    }

    // Canceling is treated as a retry, so backing out does not leave the caller without a
    // callback.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onRetry()
    }
}
