/*
 * Caches schools in the SQL database, mapping rows both ways with SchoolLocalEntityMapper. That
 * mapper stamps each stored row with the current time, and clearOld later uses that stamp to drop
 * stale rows.
 */
package com.quanelor.datasource.local.school

import com.quanelor.data.location.LatLngBounds
import com.quanelor.data.school.School
import com.quanelor.datasource.local.db.AppDatabase

class SchoolLocalDataSourceImpl(
    private val database: AppDatabase,
    private val schoolLocalEntityMapper: SchoolLocalEntityMapper,
) : SchoolLocalDataSource {

    override fun clear() {
        database.schoolModelQueries.clear()
    }

    override fun clearOld(oldTimeStamp: Long) {
        database.transaction {
            database.schoolModelQueries.delete(oldTimeStamp)
        }
    }

    override fun update(schools: List<School>) {
        // Adds rows one at a time outside a transaction, so a failure partway leaves earlier
        // schools stored.
        schools.forEach {
            database.schoolModelQueries.add(schoolLocalEntityMapper.toLocalEntity(it))
        }
    }

    override suspend fun getSchools(bounds: LatLngBounds): List<School> =
        database.schoolModelQueries.select(
            bounds.southwest.latitude,
            bounds.northeast.latitude,
            bounds.southwest.longitude,
            bounds.northeast.longitude
        ).executeAsList().map(schoolLocalEntityMapper::toSchool)
}
