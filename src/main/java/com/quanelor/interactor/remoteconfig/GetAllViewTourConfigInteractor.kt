/*
 * Suspending contract that returns the list of all view tour configs.
 */
package com.quanelor.interactor.remoteconfig

import com.quanelor.data.ViewTourConfig

interface GetAllViewTourConfigInteractor {
    suspend fun execute(): List<ViewTourConfig>
}
