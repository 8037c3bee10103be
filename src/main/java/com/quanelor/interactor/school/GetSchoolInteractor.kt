/*
 * Declares the suspend lookup of schools lying within given map bounds.
 */
package com.quanelor.interactor.school

import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School

interface GetSchoolInteractor {
    suspend fun getSchool(bounds: LatLngBounds): List<School>
}
