/*
 * Gathers the schools within a map bounds from the university, secondary and primary sources and
 * returns them as one list. The three calls run one after another on the IO dispatcher. The first
 * Failure is returned as it is, and the sources after it are never queried. On success, the list
 * holds the university schools first, then secondary, then primary.
 */
package com.quanelor.remotedatasource.search.map.school

import com.quanelor.data.Response
import com.quanelor.data.search.LatLngBounds
import com.quanelor.data.search.School
import com.quanelor.datasource.remote.search.map.school.SchoolRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolRemoteDataSourceImpl(
    private val universitySchoolRemoteDataSource: UniversitySchoolRemoteDataSource,
    private val secondarySchoolRemoteDataSource: SecondarySchoolRemoteDataSource,
    private val primarySchoolRemoteDataSource: PrimarySchoolRemoteDataSource
) : SchoolRemoteDataSource {

    /**
     * Nothing is deduplicated, so a place returned by two sources shows up twice in the list.
     */
    override suspend fun getSchools(bounds: LatLngBounds): Response<List<School>> {
        return withContext(Dispatchers.IO) {
            val list = ArrayList<School>()

            val universitySchoolsResponse = universitySchoolRemoteDataSource.getSchools(bounds)
            if (universitySchoolsResponse is Response.Failure) {
                return@withContext universitySchoolsResponse
            }
            else {
                // Any response that is not a Failure is cast to Success here, so Response is
                // assumed to have only these two outcomes.
                list.addAll((universitySchoolsResponse as Response.Success).value)
            }

            val secondarySchoolsResponse = secondarySchoolRemoteDataSource.getSchools(bounds)
            if (secondarySchoolsResponse is Response.Failure) {
                return@withContext secondarySchoolsResponse
            }
            else {
                list.addAll((secondarySchoolsResponse as Response.Success).value)
            }

            val primarySchoolsResponse = primarySchoolRemoteDataSource.getSchools(bounds)
            if (primarySchoolsResponse is Response.Failure) {
                return@withContext primarySchoolsResponse
            }
            else {
                list.addAll((primarySchoolsResponse as Response.Success).value)
            }

            // The result can be empty if every source returns an empty list.
            Response.Success(list)
        }
    }
}
