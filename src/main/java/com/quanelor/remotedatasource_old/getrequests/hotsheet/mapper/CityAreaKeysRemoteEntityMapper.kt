/*
 * Converts between the remote config shape for cities and areas and the domain keys.
 * toCityAreasKey reads the "ct_qua" list, where each item is a map with a "ct" city string and an
 * "areas" string list. toCityAreasMapForUpdate writes one City back into the same "ct"/"areas"
 * shape.
 */
package com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper

import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey
import com.quanelor.data_old.city.area.AreaKey
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class CityAreaKeysRemoteEntityMapper {

    fun toCityAreasKey(configs: Map<out Any?, Any?>): List<CityAreasKey> {
        // A missing "ct_qua" entry gives an empty result rather than an error.
        val list = RemoteServiceUtil.getKeyValueAsList("ct_qua", configs) ?: listOf()
        val cityAreas = mutableListOf<CityAreasKey>()

        // Each element is cast to a map, so an element of any other type throws ClassCastException
        // out of this method.
        list.forEach {
            (it as Map<out Any?, Any?>).let { keyValue ->

                val city = CityKey(RemoteServiceUtil.getKeyValueAsString("ct", keyValue, ""))

                // Entries whose city is missing or blank, for example {"ct": ""}, are dropped
                // entirely, along with their areas.
                if (city.value.isNotBlank()) {
                    val areas = RemoteServiceUtil.getKeyValueAsStringsList("areas", keyValue)

                    cityAreas.add(
                        CityAreasKey(city, areas.map { AreaKey(it) })
                    )
                }
            }
        }

        return cityAreas
    }

    fun toCityAreasMapForUpdate(
        cityAreas: City
    ): Map<String, Any> = mutableMapOf<String, Any>().apply {
            this["ct"] = cityAreas.key.value

            // The "areas" key is left out when the list is empty, so the map may hold only "ct".
            if (cityAreas.areas.isNotEmpty())
                this["areas"] = cityAreas.areas.map { it.key.value }
    }

}
