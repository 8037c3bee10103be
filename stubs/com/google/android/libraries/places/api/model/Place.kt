// Stand-in for the Google Places SDK model class Place (not served by the registry): a plain
// value holding the fields the app reads; a fetched Place carries only the requested fields.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(
    val id: String?,
    val name: String?,
    val address: String?,
    val latLng: LatLng?,
    val types: List<Type>?,
) {
    /** Copy keeping only [fields]; the others are null, as with the SDK's field masks. */
    fun withOnly(fields: Collection<Field>): Place = Place(
        id = id.takeIf { Field.ID in fields },
        name = name.takeIf { Field.NAME in fields },
        address = address.takeIf { Field.ADDRESS in fields },
        latLng = latLng.takeIf { Field.LAT_LNG in fields },
        types = types.takeIf { Field.TYPES in fields },
    )

    override fun toString(): String = "Place{id=$id, name=$name, address=$address, latLng=$latLng, types=$types}"

    enum class Field { ID, NAME, ADDRESS, LAT_LNG, TYPES }

    enum class Type {
        ADMINISTRATIVE_AREA_LEVEL_1, ADMINISTRATIVE_AREA_LEVEL_2, ADMINISTRATIVE_AREA_LEVEL_3,
        AIRPORT, AMUSEMENT_PARK, AQUARIUM, BUS_STATION, CAMPGROUND, COUNTRY, ESTABLISHMENT,
        HOSPITAL, LOCALITY, NATURAL_FEATURE, NEIGHBORHOOD, OTHER, PARK, POINT_OF_INTEREST,
        POLITICAL, POSTAL_CODE, POSTAL_CODE_PREFIX, PREMISE, ROUTE, SCHOOL, STADIUM,
        STREET_ADDRESS, SUBLOCALITY, SUBLOCALITY_LEVEL_1, SUBLOCALITY_LEVEL_2,
        SUBLOCALITY_LEVEL_3, SUBLOCALITY_LEVEL_4, SUBLOCALITY_LEVEL_5, TRAIN_STATION,
        UNIVERSITY, ZOO,
    }
}
