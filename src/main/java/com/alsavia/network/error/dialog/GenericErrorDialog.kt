package com.alsavia.network.error.dialog

import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.common.exception.service.ApplicationException
import com.alsavia.R

/**
 * An error dialog when you encounter an exception
 *
 * @property exception the exception whose title and message are displayed
 * @property onResumeDialog the callbacks to use to notify your activity that the process is over
 */
class GenericErrorDialog(
    val exception: ApplicationException,
    val onResumeDialog: () -> Unit
) :
    DialogFragment() {

    /**
     * The FragmentManager recreates fragments through this constructor; a recreated dialog shows a
     * default exception and notifies no one.
     */
    constructor() : this(ApplicationException(), {})

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(exception.title)
            .setMessage(exception.message)
            .setPositiveButton(R.string.common_ok) { _: DialogInterface?, _: Int -> onResumeDialog() }
            .create()
    }

    /**
     * Back press or an outside tap lands here; OK only dismisses, so the callback runs once on
     * either path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onResumeDialog()
    }
}
