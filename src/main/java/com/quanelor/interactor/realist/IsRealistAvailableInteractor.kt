/*
 * Suspending contract that reports whether Realist is available, as a Boolean.
 */
package com.quanelor.interactor.realist

interface IsRealistAvailableInteractor {
    suspend fun execute(): Boolean
}
