/*
 * Maps schools between the domain model and database rows. Reading drops the stored timeAdded.
 * Writing fills it from TimeProvider at conversion time, so each row records when it was mapped
 * for storage, not any time carried by the School.
 */
package com.quanelor.datasource.local.school

import com.quanelor.core.util.TimeProvider
import com.quanelor.data.location.LatLng
import com.quanelor.data.school.School
import com.quanelor.datasource.local.db.SchoolModel

class SchoolLocalEntityMapper(
    private val timeProvider: TimeProvider,
) {

    fun toSchool(schoolModel: SchoolModel) =
        School(
            id = schoolModel.id,
            name = schoolModel.name,
            address = schoolModel.address,
            latLng = LatLng(
                schoolModel.latitude,
                schoolModel.longitude
            ),
        )

    fun toLocalEntity(school: School) =
        SchoolModel(
            id = school.id,
            name = school.name,
            address = school.address,
            latitude = school.latLng.latitude,
            longitude = school.latLng.longitude,
            timeAdded = timeProvider.nowMillis(),
        )
}
