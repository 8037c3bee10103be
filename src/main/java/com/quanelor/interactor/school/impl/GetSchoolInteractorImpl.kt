/*
 * Passes school lookups for a map area straight to the school repository, adding no filtering,
 * caching or error handling of its own.
 */
package com.quanelor.interactor.school.impl

import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School
import com.quanelor.interactor.school.GetSchoolInteractor
import com.quanelor.repository.school.SchoolRepository

class GetSchoolInteractorImpl(
    private val schoolRepository: SchoolRepository
) : GetSchoolInteractor {
    override suspend fun getSchool(bounds: LatLngBounds): List<School> {
        return schoolRepository.getSchools(bounds)
    }
}
