/*
 * Serializable pairing of one city key with a list of its area keys; both default to empty.
 */
package com.quanelor.data_old.city

import com.quanelor.data_old.city.area.AreaKey
import java.io.Serializable

data class CityAreasKey(
        val cityKey: CityKey = CityKey(),
        val areaKeys: List<AreaKey> = emptyList()
): Serializable
