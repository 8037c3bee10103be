/*
 * Declares a local store of the ViewTour list, read and replaced whole.
 */
package com.quanelor.datasource.local.viewtour

import com.quanelor.data.viewtour.ViewTour

interface ViewTourLocalDataSource {
    fun get(): List<ViewTour>

    fun update(viewTours: List<ViewTour>)
}
