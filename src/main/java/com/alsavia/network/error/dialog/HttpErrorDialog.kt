package com.alsavia.network.error.dialog

import com.quanelor.data.common.exception.communication.HttpErrorException
import com.alsavia.R

/**
 * An error dialog to indicate that the http call failed
 *
 * @property exception the exception whose message is displayed
 * @param onRetry callback to use to retry the http call
 */
class HttpErrorDialog(private val exception: HttpErrorException, onRetry: () -> Unit) :
    BaseErrorWithRetryDialog(onRetry) {

    /**
     * Used on fragment recreation, with a default exception and an empty retry callback.
     */
    constructor() : this(HttpErrorException(), {})

    /**
     * Yields an empty string while detached, since context is then null.
     */
    override fun getMessage(): String {
        return context?.getString(
            R.string.volley_error_server,
            exception.message
        ).orEmpty()
    }
}
