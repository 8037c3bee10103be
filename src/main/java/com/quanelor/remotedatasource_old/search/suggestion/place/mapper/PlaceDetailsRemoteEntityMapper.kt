/*
 * Maps a Places SDK Place into the domain Place, filling in a default for every nullable field.
 */
package com.quanelor.remotedatasource_old.search.suggestion.place.mapper

import com.google.android.gms.maps.model.LatLng
import com.quanelor.data.autocompletegroup.Place
import com.quanelor.remotedatasource_old.common.mapper.LatLngMapper
import com.google.android.libraries.places.api.model.Place as AutocompletePlace

class PlaceDetailsRemoteEntityMapper {

    fun fromRemoteEntity(place: AutocompletePlace): Place {

        // A null id, address or name becomes an empty string. A null position becomes 0,0, and
        // null types become a single OTHER before PlaceTypeMapper converts them.
        return Place(
                placeId = place.id ?: "",
                address = place.address ?: "",
                name = place.name ?: "",
                latLng = LatLngMapper().toDomainLatLng(place.latLng ?: LatLng(0.0, 0.0)),
                type = PlaceTypeMapper().toEntity(place.types ?: listOf(AutocompletePlace.Type.OTHER)),
        )
    }

}
