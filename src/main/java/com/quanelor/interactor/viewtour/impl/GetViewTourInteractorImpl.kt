/*
 * Reads view tours synchronously from the local data source and returns that list as is, with no
 * remote call or error wrapping.
 */
package com.quanelor.interactor.viewtour.impl

import com.quanelor.data.viewtour.ViewTour
import com.quanelor.datasource.local.viewtour.ViewTourLocalDataSource
import com.quanelor.interactor.viewtour.GetViewTourInteractor

internal class GetViewTourInteractorImpl(
    private val viewTourLocalDataSource: ViewTourLocalDataSource,
) : GetViewTourInteractor {
    override fun execute(): List<ViewTour> {
        return viewTourLocalDataSource.get()
    }
}
