/*
 * Suspending contract that loads view tour data and reports the outcome as a Response.
 */
package com.quanelor.interactor.viewtour

import com.quanelor.data.common.Response
import com.quanelor.data.viewtour.ViewTour

interface InitializeViewTourDataInteractor {
    suspend fun execute(): Response<List<ViewTour>>
}
