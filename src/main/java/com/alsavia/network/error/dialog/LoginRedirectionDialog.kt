package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alsavia.R

/**
 * An error dialog when you need to redirect to the login activity
 *
 * @property message the message to display
 * @property onResumeDialog the callbacks to use to notify your activity that the process is over
 */
class LoginRedirectionDialog(val message: String, val onResumeDialog: () -> Unit) :
    DialogFragment() {

    /**
     * Needed for fragment recreation; a restored dialog has an empty message and a no-op callback.
     */
    constructor() : this("", {})

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.common_ok) { _: DialogInterface?, _: Int -> onResumeDialog() }
            .create()
    }

    /**
     * Back press or an outside tap reaches the callback too, matching the OK button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onResumeDialog()
    }
}
