/*
 * Contract that loads cities with their areas for a list of city-area keys.
 */
package com.quanelor.interactor_old.refvalues.city

import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityAreasKey

interface GetCitiesAndAreasInteractor {

    fun execute(cityAreasKeyList: List<CityAreasKey>): List<City>
}
