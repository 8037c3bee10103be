package com.quanelor.interactor.service.exception

/**
 * Suspends, so callers must invoke it from a coroutine.
 */
interface ApplicationExceptionHandlingInteractor {

    /**
     * Handles an exception.
     * @param cause the exception cause.
     */
    suspend fun execute(cause: Throwable)

}
