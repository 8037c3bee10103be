/*
 * Suspending contract returning all view tours wrapped in a Response result.
 */
package com.quanelor.interactor.viewtour

import com.quanelor.data.common.Response
import com.quanelor.data.viewtour.ViewTour

interface GetAllViewTourInteractor {
    suspend fun execute(): Response<List<ViewTour>>
}
