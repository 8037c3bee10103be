/*
 * Shared base for school data sources that turns Places autocomplete predictions into School
 * details. Each prediction is mapped to a place summary, and its details are fetched one at a time
 * through PlaceService and mapped to a School. A single failed lookup aborts the whole batch.
 * Exceptions are caught and rewrapped, so subclasses receive a Response.Failure instead of a
 * thrown Exception.
 */
package com.quanelor.remotedatasource.search.map.school

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.quanelor.data.Response
import com.quanelor.data.search.School
import com.quanelor.remotedatasource.search.PlaceService
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.PlaceSummaryRemoteEntityMapper

abstract class BaseSchoolRemoteDataSource constructor(
    private val placeService: PlaceService,
    private val placeSummaryMapper: PlaceSummaryRemoteEntityMapper,
    private val schoolRemoteEntityMapper: SchoolRemoteEntityMapper
) {

    protected suspend fun getSchoolsDetails(
        autocompletePredictions: List<AutocompletePrediction>
    ): Response<List<School>> {
        val schools = mutableListOf<School>()
        // The original cause of a failure is dropped and replaced by a generic
        // Exception("GetSchools").
        return when (val response =
            internalGetSchoolsDetailFromSummaryList(autocompletePredictions)) {
            is Response.Success -> {
                schools.addAll(response.value)
                Response.Success(schools)
            }
            is Response.Failure -> {
                Response.Failure(Exception("GetSchools"))
            }
        }
    }

    private suspend fun internalGetSchoolsDetailFromSummaryList(
        autocompletePredictions: List<AutocompletePrediction>
    ): Response<List<School>> = try {
        val result: MutableList<School> = internalGetSchoolDetailsList(autocompletePredictions)
        Response.Success(result)
    } catch (exception: Exception) {
        Response.Failure(exception)
    }


    private suspend fun internalGetSchoolDetailsList(
        autocompletePredictions: List<AutocompletePrediction>
    ): MutableList<School> {
        val schools = mutableListOf<School>()
        // Lookups run sequentially in prediction order, so the schools keep that order; an empty
        // prediction list gives an empty success.
        autocompletePredictions.map { autocompletePrediction ->
            placeSummaryMapper.fromRemoteEntity(autocompletePrediction)
        }.forEach { placeSummary ->
            when (val response = placeService.getPlaceDetails(placeSummary.placeId)) {
                is Response.Failure -> throw Exception("GetSchools")
                is Response.Success ->
                    schools.add(schoolRemoteEntityMapper.fromRemoteEntity(response.value))
            }
        }
        return schools

    }
}
