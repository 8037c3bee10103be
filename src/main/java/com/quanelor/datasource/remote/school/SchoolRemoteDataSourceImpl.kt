/*
 * Implements the school data source by forwarding each bounds query unchanged to SchoolApiClient.
 */
package com.quanelor.datasource.remote.school

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School

class SchoolRemoteDataSourceImpl(
    private val schoolApiClient: SchoolApiClient
) : SchoolRemoteDataSource {

    override suspend fun getSchools(bounds: LatLngBounds): Response<List<School>> {
        // No caching or mapping happens here; the client's Response is returned as is.
        return schoolApiClient.getSchools(bounds)
    }
}
