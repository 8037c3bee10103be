/*
 * Contract that loads the cities matching a list of city keys.
 */
package com.quanelor.interactor_old.refvalues.city

import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityKey

interface GetCitiesInteractor {

    fun execute(cityKeys: List<CityKey>): List<City>
}
