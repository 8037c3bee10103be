/*
 * Builds a fixed in-memory list of sample cities that needs no outside data.
 */
package com.quanelor.data_old.city

import com.quanelor.data_old.city.area.Area
import com.quanelor.data_old.city.area.AreaKey

class CityFactory {
    /**
     * Returns city 812 with two areas and city 813 with none; each area key starts with its city
     * key and a double bar, such as 812||A1.
     */
    fun createDummyList(): List<City> {
        return listOf(
                City(
                        CityKey("812"),
                        "City label 812",
                        listOf(
                                Area(AreaKey("812||A1"), "Area 1"),
                                Area(AreaKey("812||A2"), "Area 2")
                        )
                ),
                City(CityKey("813"), "City label 813", emptyList())
        )
    }
}
