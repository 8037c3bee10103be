/*
 * Suspending contract that presents a message for a given failure.
 */
package com.quanelor.interactor.exception

interface ShowExceptionMessageInteractor {
    suspend fun execute(exception: Throwable)
}
