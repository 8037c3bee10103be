/*
 * Builds City objects from labels and areas held by the cache wrapper, with no storage of its own.
 * getCity attaches every cached area of a city. getCitiesAndAreas attaches only the requested
 * areas, resolving them through getAreas. Both paths drop cities whose label is blank.
 */
package com.quanelor.localdatasource_old.refvalues

import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey
import com.quanelor.data_old.city.area.Area
import com.quanelor.data_old.city.area.AreaKey
import com.quanelor.interactor_old.datasource.local.refvalues.CityLocalDataSource
import com.quanelor.interactor_old.utility.CacheHelperWrapper

class CityLocalDataSourceImpl(
    private val cacheHelperWrapper: CacheHelperWrapper
): CityLocalDataSource {
    /**
     * A null or blank label marks the city as unknown.
     */
    override fun getCity(key: CityKey): City? {
        val label = cacheHelperWrapper.getCityLabel(key)

        if (label.isNullOrBlank())
            return null

        return City(
            key   = key,
            label = label,
            areas = cacheHelperWrapper.getAreasForCity(key)
        )
    }
    /**
     * Unknown keys drop out, so the result can be shorter than keys but stays in input order.
     */
    override fun getCities(keys: List<CityKey>) = keys.mapNotNull { key -> getCity(key) }
    /**
     * For each entry, a blank label skips it, and empty areaKeys add the city without areas.
     * Otherwise the city is added only when at least one requested area label resolves. Duplicate
     * entries are added twice.
     */
    override fun getCitiesAndAreas(cityAreasKeyList: List<CityAreasKey>): List<City> {
        var multiCity: MutableList<City> = mutableListOf()
        cityAreasKeyList.forEach { cityAreas ->
            val cityLabel = cacheHelperWrapper.getCityLabel(cityAreas.cityKey)

            if (cityLabel.isNotBlank() && cityAreas.areaKeys.isNotEmpty()) {
                val areas = getAreas(cityAreas.cityKey, cityAreas.areaKeys)

                if (areas.isNotEmpty())
                    multiCity.add(City(cityAreas.cityKey, cityLabel,areas))
            }
            if (cityLabel.isNotBlank() && cityAreas.areaKeys.isEmpty())
                multiCity.add(City(cityAreas.cityKey, cityLabel))
        }
        return multiCity
    }

    /**
     * For city C1 and area A2, the returned Area holds the plain A2 key, not the composite one.
     * Blank labels are skipped, so the list may be empty.
     */
    private fun getAreas(citykey: CityKey, areaKeys: List<AreaKey>): MutableList<Area> {
        var newAreas: MutableList<Area> = mutableListOf()
        areaKeys.forEach { key ->
            // Area labels are cached under a composite "city||area" key
            val areaKey   = AreaKey("${citykey.value}||${key.value}")
            val areaLabel = cacheHelperWrapper.getAreaLabel(areaKey)
            if(areaLabel.isNotBlank()){
                newAreas.add(Area(key, areaLabel))
            }
        }
        return newAreas
    }

}
