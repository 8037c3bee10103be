/*
 * Builds a Material alert dialog from the title, message and button label of a WarningException.
 * The onResumeDialog callback runs when the button is pressed or when the dialog is cancelled, so
 * the caller continues after either exit.
 */
package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.common.exception.service.WarningException

/**
 * A dialog which displays warning messages.
 *
 * @property exception [WarningException]
 * @property onResumeDialog the action to do when we resume dialog
 */
class WarningDialog(val exception: WarningException, val onResumeDialog: () -> Unit) : DialogFragment() {

    /**
     * Used when the framework recreates the fragment; it takes a default WarningException and a
     * callback that does nothing.
     */
    constructor() : this(WarningException(), onResumeDialog = {})

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
                .setTitle(exception.title)
                .setMessage(exception.message)
                .setPositiveButton(exception.okButtonLabel) { _, _ ->
                    dialog?.dismiss()
                    onResumeDialog()
                }
                .create()
    }

    /**
     * Cancelling by back press or an outside touch comes here, while the button dismisses without
     * calling onCancel, so each exit path runs the callback once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onResumeDialog()
    }
}
