/*
 * Turns the list of Google Places types attached to a suggestion into one coarse PlaceType bucket.
 * toEntity runs the private list extensions as checks in a fixed order, and the first that matches
 * decides the result. Each check asks whether any entry of the input list appears in that check's
 * own set of Place.Type values.
 */
package com.quanelor.remotedatasource_old.search.suggestion.place.mapper

import com.quanelor.data.autocompletegroup.PlaceType

class PlaceTypeMapper {
    fun toEntity(placeTypes: List<com.google.android.libraries.places.api.model.Place.Type>): PlaceType {
        // Order matters because a place can carry several types: [ADMINISTRATIVE_AREA_LEVEL_1,
        // COUNTRY] gives COUNTRY, and [LOCALITY, SUBLOCALITY] gives CITY rather than BIG_PLACE. An
        // empty list, or one with no listed type, falls through to SMALL_PLACE.
        return when {
            placeTypes.isCountry() -> PlaceType.COUNTRY
            placeTypes.isState() -> PlaceType.STATE
            placeTypes.isCity() -> PlaceType.CITY
            placeTypes.isBigPlace() -> PlaceType.BIG_PLACE
            else -> PlaceType.SMALL_PLACE
        }
    }

    /**
     * True when the list holds COUNTRY. The one-element list keeps this check shaped like the
     * others.
     */
    private fun List<com.google.android.libraries.places.api.model.Place.Type>.isCountry(): Boolean {
        val placeTypes = listOf(
            com.google.android.libraries.places.api.model.Place.Type.COUNTRY,
        )

        return any { it in placeTypes }
    }

    /**
     * Administrative levels 1 to 3 all count as STATE, so a level-2 area is never reported as a
     * city.
     */
    private fun List<com.google.android.libraries.places.api.model.Place.Type>.isState(): Boolean {
        val placeTypes = listOf(
            com.google.android.libraries.places.api.model.Place.Type.ADMINISTRATIVE_AREA_LEVEL_1,
            com.google.android.libraries.places.api.model.Place.Type.ADMINISTRATIVE_AREA_LEVEL_2,
            com.google.android.libraries.places.api.model.Place.Type.ADMINISTRATIVE_AREA_LEVEL_3,
        )

        return any { it in placeTypes }
    }

    /**
     * Only LOCALITY counts as a city. Sublocalities and neighborhoods are handled by isBigPlace.
     */
    private fun List<com.google.android.libraries.places.api.model.Place.Type>.isCity(): Boolean {
        val placeTypes = listOf(
            com.google.android.libraries.places.api.model.Place.Type.LOCALITY,
        )

        return any { it in placeTypes }
    }

    /**
     * Covers large venues, routes, postal prefixes and sub-city areas. It is reached only after
     * the country, state and city checks have all failed.
     */
    private fun List<com.google.android.libraries.places.api.model.Place.Type>.isBigPlace(): Boolean {
        val placeTypes = listOf(
            com.google.android.libraries.places.api.model.Place.Type.AIRPORT,
            com.google.android.libraries.places.api.model.Place.Type.AMUSEMENT_PARK,
            com.google.android.libraries.places.api.model.Place.Type.AQUARIUM,
            com.google.android.libraries.places.api.model.Place.Type.BUS_STATION,
            com.google.android.libraries.places.api.model.Place.Type.CAMPGROUND,
            com.google.android.libraries.places.api.model.Place.Type.HOSPITAL,
            com.google.android.libraries.places.api.model.Place.Type.NATURAL_FEATURE,
            com.google.android.libraries.places.api.model.Place.Type.PARK,
            com.google.android.libraries.places.api.model.Place.Type.POSTAL_CODE_PREFIX,
            com.google.android.libraries.places.api.model.Place.Type.ROUTE,
            com.google.android.libraries.places.api.model.Place.Type.SCHOOL,
            com.google.android.libraries.places.api.model.Place.Type.STADIUM,
            com.google.android.libraries.places.api.model.Place.Type.TRAIN_STATION,
            com.google.android.libraries.places.api.model.Place.Type.ZOO,
            com.google.android.libraries.places.api.model.Place.Type.UNIVERSITY,
            com.google.android.libraries.places.api.model.Place.Type.SUBLOCALITY,
            com.google.android.libraries.places.api.model.Place.Type.SUBLOCALITY_LEVEL_1,
            com.google.android.libraries.places.api.model.Place.Type.SUBLOCALITY_LEVEL_2,
            com.google.android.libraries.places.api.model.Place.Type.SUBLOCALITY_LEVEL_3,
            com.google.android.libraries.places.api.model.Place.Type.SUBLOCALITY_LEVEL_4,
            com.google.android.libraries.places.api.model.Place.Type.SUBLOCALITY_LEVEL_5,
            com.google.android.libraries.places.api.model.Place.Type.NEIGHBORHOOD,
        )

        // The set is rebuilt on every call, so each mapped suggestion allocates it again.
        return any { it in placeTypes }
    }
}
