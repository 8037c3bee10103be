/*
 * Contract that decides synchronously whether a failure is of a kind that may be retried.
 */
package com.quanelor.interactor.exception

interface CanRetryExceptionInteractor {
    fun execute(exception: Throwable): Boolean
}
