/*
 * Converts decoded school results into School domain objects, one per entity and in input order,
 * copying id, name and address and building a LatLng from the geometry location's lat and lon.
 */
package com.quanelor.datasource.remote.school

import com.quanelor.data.location.LatLng
import com.quanelor.data.school.School

class SchoolRemoteEntityMapper {

    /**
     * Empty input yields an empty list.
     */
    fun toSchools(entities: List<SchoolRemoteEntity>): List<School> {
        val schools = mutableListOf<School>()
        entities.forEach {
            schools.add(toSchool(it))
        }
        return schools
    }

    private fun toSchool(schoolEntity: SchoolRemoteEntity): School {
        return School(
            schoolEntity.id,
            schoolEntity.name,
            schoolEntity.address,
            LatLng(
                schoolEntity.geometry.location.lat,
                schoolEntity.geometry.location.lon
            )
        )
    }
}
