/*
 * Base view model that gives subclasses a coroutine scope on the Default dispatcher, cancelled
 * when the view model is cleared, and a check that sorts throwables into connectivity or timeout
 * failures.
 */
package com.quanelor.presentation.common

import androidx.lifecycle.ViewModel
import com.quanelor.data.common.exception.communication.NoConnectivityException
import com.quanelor.data.common.exception.communication.RequestTimeoutException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

open class BaseViewModel : ViewModel() {

    /**
     * This scope is built with a plain Job, so an uncaught failure in one child coroutine cancels
     * the scope and all its other children.
     */
    val viewModelScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Whether the exception means the network could not be reached or the request timed out.
     */
    fun isNoConnectivityException(exception: Throwable): Boolean {
        return (exception is NoConnectivityException
                || exception is RequestTimeoutException
                || exception is ConnectException
                || exception is UnknownHostException)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the Job stops every coroutine still running in viewModelScope.
        viewModelScope.coroutineContext.cancel()
    }
}
