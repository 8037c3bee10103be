/*
 * Implements ViewTourRemoteDataSource by passing getAll straight to the injected
 * GetViewTourApiClient and returning its Response unchanged.
 */
package com.quanelor.datasource.remote.viewtour

import com.quanelor.data.common.Response
import com.quanelor.data.viewtour.ViewTour

class ViewTourRemoteDataSourceImpl(
    private val apiClient: GetViewTourApiClient
) : ViewTourRemoteDataSource {
    override suspend fun getAll(): Response<List<ViewTour>> = apiClient.getViewTour()

}
