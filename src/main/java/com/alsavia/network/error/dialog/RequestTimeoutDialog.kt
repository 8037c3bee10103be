package com.alsavia.network.error.dialog

import com.alsavia.R

/**
 * An error dialog which is displayed when a request timeout occurs.
 */
class RequestTimeoutDialog(onRetry: () -> Unit) : BaseErrorWithRetryDialog(onRetry) {

    constructor() : this(onRetry = {})

    override fun getMessage(): String {
        // Falls back to an empty message when the fragment is not attached.
        return context?.getString(R.string.volley_error_timeout) ?: ""
    }

}
