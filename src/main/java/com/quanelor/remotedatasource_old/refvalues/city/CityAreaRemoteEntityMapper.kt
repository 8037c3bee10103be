/*
 * Parses remote "city||area" strings: toCityAreasKeys groups area keys by city in first-seen
 * order, while toAreas turns each string into one Area without keeping its city.
 */
package com.quanelor.remotedatasource_old.refvalues.city

import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey
import com.quanelor.data_old.city.area.Area
import com.quanelor.data_old.city.area.AreaKey

class CityAreaRemoteEntityMapper {
    fun toCityAreasKeys(cityAreasKeys: List<String>): List<CityAreasKey> {
        val map = mutableMapOf<CityKey, MutableList<AreaKey>>()
        cityAreasKeys.map {
            val splittedString = it.split("||")
            // Exactly two parts give a city with one area; any other shape, such as "a" or
            // "a||b||c", keeps only the first part as the city key.
            if (splittedString.size == 2){
                CityAreasKey(
                    cityKey = CityKey(it.split("||")[0]),
                    areaKeys = listOf(AreaKey(it.split("||")[1]))
                )
            } else {
                CityAreasKey(
                    cityKey = CityKey(it.split("||")[0]),
                )
            }

        }.forEach {
            // Grouping relies on CityKey equality, and mutableMapOf keeps insertion order:
            // ["a||x", "b", "a||y"] gives a with [x, y], then b with the single-argument
            // constructor's default area keys; repeated areas are kept.
            if (!map.containsKey(it.cityKey)){
                map[it.cityKey] = mutableListOf()
            }
            map[it.cityKey]?.addAll(it.areaKeys)
        }
        return map.keys.map { cityKey ->
            CityAreasKey(
                cityKey,
                map[cityKey]?.toList() ?: listOf()
            )
        }
    }

    fun toAreas(cityAreaKeys: List<String>): List<Area> {
        val areas = mutableListOf<Area>()
        cityAreaKeys.forEach { cityAreaKey ->
            val areaKey = cityAreaKey
            val splittedCityAreaKey = cityAreaKey.split("||")
            // "a||x" yields key x with Area's default label, while any other shape keeps the whole
            // string, so "a||x||y" becomes key "a||x||y" with label "".
            if (splittedCityAreaKey.size == 2){
                areas.add(Area(
                    key = AreaKey(
                        value = splittedCityAreaKey[1]
                    )
                ))
            } else {
                areas.add(Area(
                    key = AreaKey(
                        value = areaKey
                    ),
                    label = ""
                ))
            }
        }
        return areas
    }
}
