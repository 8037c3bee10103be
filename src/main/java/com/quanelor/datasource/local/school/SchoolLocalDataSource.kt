/*
 * Local school cache contract: store batches, drop all or older entries, and query within map
 * bounds.
 */
package com.quanelor.datasource.local.school

import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School

interface SchoolLocalDataSource {
    fun update(schools: List<School>)
    fun clear()
    fun clearOld(oldTimeStamp: Long)
    suspend fun getSchools(bounds: LatLngBounds): List<School>
}
