/*
 * Declares the contract for fetching the schools that fall within given map bounds.
 */
package com.quanelor.repository.school

import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School

interface SchoolRepository {
    suspend fun getSchools(bounds: LatLngBounds): List<School>
}
