/*
 * Fetches all view tours remotely and, on success, stores them in the local data source, so later
 * local reads return the fetched list.
 */
package com.quanelor.interactor.viewtour.impl

import com.quanelor.data.common.Response
import com.quanelor.data.viewtour.ViewTour
import com.quanelor.datasource.local.viewtour.ViewTourLocalDataSource
import com.quanelor.datasource.remote.viewtour.ViewTourRemoteDataSource
import com.quanelor.interactor.viewtour.InitializeViewTourDataInteractor

internal class InitializeViewTourDataInteractorImpl(
    private val viewTourLocalDataSource: ViewTourLocalDataSource,
    private val viewTourRemoteDataSource: ViewTourRemoteDataSource,
) : InitializeViewTourDataInteractor {
    override suspend fun execute(): Response<List<ViewTour>> {
        val response = viewTourRemoteDataSource.getAll()
        // A failure leaves local data untouched; either way the remote Response is returned, so
        // the caller still sees the outcome.
        when (response) {
            is Response.Success -> viewTourLocalDataSource.update(response.value)
            is Response.Failure -> Unit
        }
        return response
    }
}
