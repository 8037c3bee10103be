/*
 * Contract for fetching every view tour remotely, wrapped in a Response.
 */
package com.quanelor.datasource.remote.viewtour

import com.quanelor.data.common.Response
import com.quanelor.data.viewtour.ViewTour

interface ViewTourRemoteDataSource {
    suspend fun getAll() : Response<List<ViewTour>>
}
