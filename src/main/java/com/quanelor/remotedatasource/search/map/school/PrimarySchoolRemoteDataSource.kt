/*
 * Fetches the primary schools inside a map bounds. It asks PlaceService for "primary_school"
 * places, then resolves their details through the base class.
 */
package com.quanelor.remotedatasource.search.map.school

import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School
import com.quanelor.remotedatasource.search.PlaceService
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.PlaceSummaryRemoteEntityMapper

class PrimarySchoolRemoteDataSource constructor(
    private val placeService: PlaceService,
    placeSummaryMapper: PlaceSummaryRemoteEntityMapper,
    schoolRemoteEntityMapper: SchoolRemoteEntityMapper
) : BaseSchoolRemoteDataSource(
    placeService,
    placeSummaryMapper,
    schoolRemoteEntityMapper
) {

    suspend fun getSchools(bounds: LatLngBounds): Response<List<School>> {
        // A failed place search returns a generic "GetPlace" exception, which is distinct from the
        // "GetSchools" error returned when the detail lookups fail.
        return when (val response = placeService.getSchoolsPlace("primary_school", bounds)) {
            is Response.Failure -> Response.Failure(Exception("GetPlace"))
            is Response.Success -> getSchoolsDetails(response.value)
        }
    }
}
