/*
 * Serializable place kinds, which kotlinx.serialization encodes by constant name.
 */
package com.quanelor.data.autocompletegroup

import kotlinx.serialization.Serializable

@Serializable
enum class PlaceType {
    SMALL_PLACE,
    BIG_PLACE,
    CITY,
    STATE,
    COUNTRY
}
