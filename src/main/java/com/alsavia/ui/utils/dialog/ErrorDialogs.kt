/*
 * Shows Material error dialogs on the Activity that Koin supplies as the Context, through a chain
 * of showErrorDialog overloads that all end in the seven-argument version. Overloads that take an
 * error code first turn the code into a title when no title is given. Some of them also append the
 * device identifier to the body for certain codes. The final builder drops the request if that
 * Activity is finishing or destroyed. It then adds a positive or negative button only when a
 * listener or a label for that button was supplied.
 */
package com.alsavia.ui.utils.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.FetchDataError
import com.alsavia.R
import com.alsavia.data.Device

import org.koin.java.KoinJavaComponent.inject

/**
 * >>> Cf. [showErrorDialog] documentation below to understand the dialog display.
 */
object ErrorDialogs {
    @JvmStatic
    fun showErrorDialog(pMessage: String?) =
        showErrorDialog(null, pMessage)

    /**
     * The empty listener is what makes an OK-labelled positive button appear; passing null here
     * would leave the dialog with no buttons.
     */
    @JvmStatic
    fun showErrorDialog(pTitle: String?, pMessage: String?) =
        showErrorDialog(pTitle, pMessage, DialogInterface.OnClickListener { _, _ -> })

    @JvmStatic
    fun showErrorDialog(pMessage: String?, pOnClickListener: DialogInterface.OnClickListener?) =
        showErrorDialog(null, pMessage, pOnClickListener)

    /**
     * The body is passed through unchanged here, so the device identifier is not appended, even
     * for codes 1023 and 1024.
     */
    @JvmStatic
    fun showErrorDialog(pErrorCode: Int, pErrorTitle: String?, pErrorMessage: String?) =
        showErrorDialog(getErrorMessageTitle(pErrorCode, pErrorTitle), pErrorMessage)

    @JvmStatic
    fun showErrorDialog(pErrorCode: Int, pErrorTitle: String?, pErrorMessage: String?, pOnClickListener: DialogInterface.OnClickListener?) =
        showErrorDialog(getErrorMessageTitle(pErrorCode, pErrorTitle), errorMessageBodyFormat(pErrorCode, pErrorMessage), pOnClickListener)

    @JvmStatic
    fun showErrorDialog(pErrorCode: Int, pErrorTitle: String?, pErrorMessage: String?, pOnClickListener: DialogInterface.OnClickListener?, pOnDismissListener: DialogInterface.OnDismissListener?) =
        showErrorDialog(getErrorMessageTitle(pErrorCode, pErrorTitle), errorMessageBodyFormat(pErrorCode, pErrorMessage), pOnClickListener, pOnDismissListener)

    @JvmStatic
    fun showErrorDialog(fetchDataError: FetchDataError) =
        showErrorDialog(getErrorMessageTitle(fetchDataError.code, fetchDataError.title), fetchDataError.message)

    /**
     * A null or empty title falls back to the code-based title, which for code 1 is itself null
     * and leaves the dialog untitled.
     */
    fun getErrorMessageTitle(pErrorCode: Int, pErrorTitle: String?): String? =
        if (pErrorTitle.isNullOrEmpty()) errorMessageTitleFormat(pErrorCode) else pErrorTitle

    fun showErrorDialog(pTitle: String?, pMessage: String?, pOnClickListener: DialogInterface.OnClickListener?) =
        showErrorDialog(pTitle, pMessage, null, null, pOnClickListener, null, null)

    private fun showErrorDialog(pTitle: String?, pMessage: String?, pOnClickListener: DialogInterface.OnClickListener?, pOnDismissListener: DialogInterface.OnDismissListener?) =
        showErrorDialog(pTitle, pMessage, null, null, pOnClickListener, null, pOnDismissListener)

    /**
     * [Title]
     *
     * [Message]
     *                                                        [Positive]
     */
    @JvmStatic
    fun showErrorDialog(pTitle: String?, pMessage: String?, pPositiveButtonLabel: String?, pOnClickListener: DialogInterface.OnClickListener?) =
        showErrorDialog(pTitle, pMessage, pPositiveButtonLabel, null, pOnClickListener, null, null)

    /**
     * [Title]
     *
     * [Message]
     *
     * [Negative]                                              [Positive]
     */
    @JvmStatic
    fun showErrorDialog(pTitle: String?, pMessage: String?, pPositiveButtonLabel: String?, pNegativeButtonLabel: String?, pOnClickPositiveListener: DialogInterface.OnClickListener?, pOnClickNegativeListener: DialogInterface.OnClickListener?, pOnDismissListener: DialogInterface.OnDismissListener?) {

        val activity = inject<Context>(Context::class.java).value as Activity
        // A dialog cannot be shown on a finishing or destroyed Activity, so the request is
        // silently dropped.
        if (activity.isFinishing || activity.isDestroyed) return

        val dialog = MaterialAlertDialogBuilder(activity).create()

        var onClickPositiveListener = pOnClickPositiveListener
        var onClickNegativeListener = pOnClickNegativeListener
        if (!pTitle.isNullOrEmpty()) dialog.setTitle(pTitle)
        dialog.setMessage(pMessage)
        // A label alone is enough to show the button: a no-op listener is put in so that setButton
        // has one, and pressing the button just dismisses the dialog.
        if (onClickPositiveListener == null && !pPositiveButtonLabel.isNullOrEmpty()) onClickPositiveListener = DialogInterface.OnClickListener { _, _ -> }
        // For example, a listener with no label gives a button that reads the common OK string.
        if (onClickPositiveListener != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, if (pPositiveButtonLabel.isNullOrEmpty()) activity.resources.getString(R.string.common_ok) else pPositiveButtonLabel, onClickPositiveListener)
        if (onClickNegativeListener == null && !pNegativeButtonLabel.isNullOrEmpty()) onClickNegativeListener = DialogInterface.OnClickListener { _, _ -> }
        if (onClickNegativeListener != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, if (pNegativeButtonLabel.isNullOrEmpty()) activity.resources.getString(R.string.common_cancel) else pNegativeButtonLabel, onClickNegativeListener)
        pOnDismissListener?.let { dialog.setOnDismissListener(pOnDismissListener) }

        dialog.show()
    }

    /**
     * For example, code 42 gives the registered app name, a space, then the error-number string
     * and 42 joined with no separator. Code 0 or below gives the app name and the generic error
     * string.
     */
    private fun errorMessageTitleFormat(pCodeError: Int): String? =
        if (pCodeError == 1) null else {
            val context = inject<Context>(Context::class.java).value
            when {
                pCodeError > 0 -> context.getString(R.string.app_name_registered) + " " + context.getString(R.string.common_error_number) + pCodeError
                else -> context.getString(R.string.app_name_registered) + " " + context.getString(R.string.common_error)
            }
        }

    /**
     * For codes 1023 and 1024, two newlines and a line of the form "device id label : identifier"
     * follow the message; other codes keep the message as is.
     */
    private fun errorMessageBodyFormat(pCodeError: Int, pErrorMessage: String?): String? =
        if (pCodeError == 1023 || pCodeError == 1024)
            pErrorMessage + "\n\n" + "${inject<Context>(Context::class.java).value.getString(R.string.common_device_id)} : ${Device.deviceIdentifier}"
        else pErrorMessage
}
