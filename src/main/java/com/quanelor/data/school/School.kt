/*
 * Serializable school record whose key puts "school_" before the id, so id 42 gives school_42.
 */
package com.quanelor.data.school

import com.quanelor.data.location.LatLng
import kotlinx.serialization.Serializable

@Serializable
data class School(val id: String,
             val name: String,
             val address: String,
             val latLng: LatLng) {
    val key get() = "$KEY_PREFIXE$id"

    companion object {
        private const val KEY_PREFIXE = "school_"
    }
}
