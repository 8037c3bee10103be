/*
 * Synchronous contract returning a plain list of view tours, without a Response wrapper.
 */
package com.quanelor.interactor.viewtour

import com.quanelor.data.viewtour.ViewTour

interface GetViewTourInteractor {
    fun execute(): List<ViewTour>
}
