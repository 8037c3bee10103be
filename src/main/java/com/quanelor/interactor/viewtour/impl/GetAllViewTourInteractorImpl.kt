/*
 * Fetches all view tours by delegating straight to the remote data source, passing its Response,
 * whether success or failure, back to the caller unchanged.
 */
package com.quanelor.interactor.viewtour.impl

import com.quanelor.data.common.Response
import com.quanelor.data.viewtour.ViewTour
import com.quanelor.datasource.remote.viewtour.ViewTourRemoteDataSource
import com.quanelor.interactor.viewtour.GetAllViewTourInteractor

internal class GetAllViewTourInteractorImpl(
    private val viewTourRemoteDataSource: ViewTourRemoteDataSource,
) : GetAllViewTourInteractor {
    override suspend fun execute(): Response<List<ViewTour>> {
        return viewTourRemoteDataSource.getAll()
    }
}
