/*
 * Turns a Places SDK Place into a domain School. A missing id, name or address becomes an empty
 * string, and a missing position becomes (0.0, 0.0).
 */
package com.quanelor.remotedatasource.search.map.school

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.quanelor.data.search.School
import com.quanelor.remotedatasource_old.common.mapper.LatLngMapper

class SchoolRemoteEntityMapper {

    fun fromRemoteEntity(place: Place) = School(
        place.id ?: "",
        place.name ?: "",
        place.address ?: "",
        LatLngMapper().toDomainLatLng(place.latLng ?: LatLng(0.0, 0.0))
    )
}
