/*
 * Holds a school's identity and position; key prefixes the id, so id 42 gives school_42.
 */
package com.quanelor.data.search

import com.quanelor.data.location.LatLng

data class School(val id: String, val name: String, val address: String, val latLng: LatLng) {

    companion object {
        private const val KEY_PREFIXE = "school_"
    }

    val key: String
        get() = "$KEY_PREFIXE$id"
}
