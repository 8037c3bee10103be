package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.common.exception.service.ApplicationException

/**
 * An error dialog to indicate the public access credentials are invalid
 *
 * @property exception the exception whose title, message and button label are displayed
 * @property onResume callback to use to notify your activity that the process is over
 */
class InvalidPublicAccessCredentialsDialog(
    val exception: ApplicationException,
    val onResume: () -> Unit
) : DialogFragment() {
    /**
     * Fragment recreation goes through this constructor, leaving a default exception and a no-op
     * callback, so a restored dialog notifies nobody.
     */
    constructor() : this(ApplicationException(), {})

    // The callback is invoked explicitly, as a plain call would resolve to Fragment.onResume()
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog = MaterialAlertDialogBuilder(
        requireContext(),
    ).setTitle(exception.title)
        .setMessage(exception.message)
        .setPositiveButton(exception.okButtonLabel) { _: DialogInterface?, _: Int -> onResume.invoke() }
        .create()

    /**
     * Cancel covers back press and outside taps; the positive button dismisses instead, so
     * onResume runs once per dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onResume.invoke()
    }
}
