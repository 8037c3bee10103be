package com.alsavia.network.error.dialog

import com.alsavia.R
import com.alsavia.network.error.OnRetryListener

class EmptyResponseDialog(onRetryListener: OnRetryListener?) : BaseErrorWithRetryDialog({ onRetryListener?.onRetry() }) {

    /**
     * Same network error text as NoConnectivityDialog. Empty when detached from a context.
     */
    override fun getMessage() = context?.getString(R.string.volley_error_network) ?: ""
}
