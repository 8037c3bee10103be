/*
 * Base class for dialogs built around an AppErrorGenericException. A non-empty exception title is
 * used as it is. Otherwise code 1 gives no title, a positive code such as 42 gives the app name,
 * the error-number text and "42", and any other code gives the app name with a generic error text.
 */
package com.alsavia.network.error.dialog

import androidx.fragment.app.DialogFragment

import com.quanelor.exception.service.AppErrorGenericException
import com.alsavia.R

abstract class BaseServiceErrorDialog(val exception: AppErrorGenericException) : DialogFragment() {

    fun getTitle(): String? {
        return exception.title.ifEmpty { getTitleFromErrorCode(exception.code) }
    }

    private fun getTitleFromErrorCode(errorCode: Int): String? {
        return when {
            errorCode == 1 -> null

            errorCode > 0 -> activity?.getString (R.string.app_name_registered) + " " + activity?.getString(
                R.string.common_error_number
            ) + errorCode.toString()

            else -> activity?.getString(R.string.app_name_registered) + " " + activity?.getString(R.string.common_error)
        }
    }
}
