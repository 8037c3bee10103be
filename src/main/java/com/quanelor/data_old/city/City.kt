/*
 * City value holding a key, a label and its areas; every field defaults to empty.
 */
package com.quanelor.data_old.city

import com.quanelor.data_old.city.area.Area

data class City(val key: CityKey = CityKey(),
                val label: String = "",
                val areas: List<Area> = emptyList())
