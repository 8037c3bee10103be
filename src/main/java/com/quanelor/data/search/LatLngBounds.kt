/*
 * Serializable southwest/northeast box; isEmpty needs both corners empty, so one set corner makes
 * it non-empty.
 */
package com.quanelor.data.search

import com.quanelor.data.location.LatLng
import java.io.Serializable

data class LatLngBounds(val southwest: LatLng = LatLng(), val northeast: LatLng = LatLng()) :
    Serializable {

    fun isEmpty(): Boolean {
        return northeast.isEmpty() && southwest.isEmpty()
    }
}
