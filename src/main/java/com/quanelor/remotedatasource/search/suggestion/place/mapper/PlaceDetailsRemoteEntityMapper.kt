/*
 * Converts a Google Places SDK Place into the domain Place, giving each missing SDK field a
 * default so that no null read from the SDK object is passed on.
 */
package com.quanelor.remotedatasource.search.suggestion.place.mapper

import com.google.android.gms.maps.model.LatLng
import com.quanelor.data.search.suggestion.Place
import com.quanelor.data.autocompletegroup.PlaceType
import com.quanelor.remotedatasource_old.common.mapper.LatLngMapper
import com.google.android.libraries.places.api.model.Place as RemoteEntity

class PlaceDetailsRemoteEntityMapper {
    fun fromRemoteEntity(place: RemoteEntity): Place {
        return Place(
            id = place.id ?: "",
            address = place.address ?: "",
            name = place.name ?: "",
            location = LatLngMapper().toDomainLatLng(place.latLng ?: LatLng(0.0, 0.0)),
            placeType = PlaceTypeMapper().toEntity(place.types ?: listOf(RemoteEntity.Type.OTHER))
        )
    }
}
