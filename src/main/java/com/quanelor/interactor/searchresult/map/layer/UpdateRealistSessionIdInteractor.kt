/*
 * Suspending contract that updates the Realist session id, taking no input.
 */
package com.quanelor.interactor.searchresult.map.layer

interface UpdateRealistSessionIdInteractor {
    suspend fun execute()
}
