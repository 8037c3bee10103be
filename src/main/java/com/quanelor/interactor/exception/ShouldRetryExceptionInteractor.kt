/*
 * Suspending contract that decides whether a given failure should be retried.
 */
package com.quanelor.interactor.exception

interface ShouldRetryExceptionInteractor {
    suspend fun execute(exception: Throwable): Boolean
}
