package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.common.exception.service.ApplicationException

/**
 * An error dialog to indicate the user credentials are invalid
 *
 * @property onResumeDialog the callbacks to use to notify your activity that the process is over
 */
class InvalidUserCredentialsDialog(
    val onResumeDialog: () -> Unit,
    val exception: ApplicationException
) :
    DialogFragment() {

    /**
     * Argument order is callback first, unlike the sibling dialogs; recreation through this
     * constructor leaves a no-op callback.
     */
    constructor() : this({}, ApplicationException())

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(exception.title)
            .setMessage(exception.message)
            .setPositiveButton(exception.okButtonLabel) { _: DialogInterface?, _: Int -> onResumeDialog() }
            .create()
    }

    /**
     * Only cancellation lands here; the button path calls the callback itself, so it does not run
     * twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onResumeDialog()
    }
}
