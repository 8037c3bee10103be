/*
 * Local city lookup: batch lookups by city keys or city-area keys return lists, while a lookup by
 * a single key may return null.
 */
package com.quanelor.interactor_old.datasource.local.refvalues

import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey

interface CityLocalDataSource {
    fun getCities(keys: List<CityKey>): List<City>

    fun getCitiesAndAreas(cityAreasKeyList: List<CityAreasKey>): List<City>

    fun getCity(key: CityKey): City?
}
