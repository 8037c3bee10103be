/*
 * Searches for "university" places inside the given bounds and resolves them into schools. It
 * keeps the same flow as the secondary-school source: one place query, then the inherited
 * getSchoolsDetails.
 */
package com.quanelor.remotedatasource.search.map.school

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School
import com.quanelor.remotedatasource.search.PlaceService
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.PlaceSummaryRemoteEntityMapper

class UniversitySchoolRemoteDataSource(
    private val placeService: PlaceService,
    placeSummaryMapper: PlaceSummaryRemoteEntityMapper,
    schoolRemoteEntityMapper: SchoolRemoteEntityMapper
): BaseSchoolRemoteDataSource(placeService, placeSummaryMapper, schoolRemoteEntityMapper) {

    suspend fun getSchools(bounds: LatLngBounds): Response<List<School>> {
        // The "university" string is the only argument that sets this class apart from the other
        // school sources.
        val placesResponse = placeService.getSchoolsPlace("university", bounds)

        if (placesResponse is Response.Failure) {
            return Response.Failure(Exception("GetPlace"))
        }
        else {
            // On success the value is a list of AutocompletePrediction. getSchoolsDetails turns it
            // into the Response that is returned here unchanged.
            val schools = (placesResponse as Response.Success<List<AutocompletePrediction>>).value
            return getSchoolsDetails(schools)
        }
    }
}
