package com.alsavia.network.error.dialog

import com.alsavia.R
import com.alsavia.network.error.OnRetryListener

class EmptyResponseDialog(onRetryListener: OnRetryListener?) : BaseErrorWithRetryDialog({ onRetryListener?.onRetry() }) {

    /**
     * The no-argument constructor lets the framework re-create the fragment. A re-created dialog
     * retries nothing.
     */
    constructor() : this(null)

    /**
     * Same network error text as NoConnectivityDialog. Empty when detached from a context.
     */
    override fun getMessage() = context?.getString(R.string.volley_error_network) ?: ""
}
