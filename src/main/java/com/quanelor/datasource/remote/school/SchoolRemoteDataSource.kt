/*
 * Contract for fetching the schools inside a map bounding box, wrapped in a Response.
 */
package com.quanelor.datasource.remote.school

import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School

interface SchoolRemoteDataSource {
    suspend fun getSchools(bounds: LatLngBounds): Response<List<School>>
}
