/*
 * Suspending contract that reports Realist availability as a Boolean, in the map layer package.
 */
package com.quanelor.interactor.searchresult.map.layer

interface IsRealistAvailableInteractor {
    suspend fun execute(): Boolean
}
