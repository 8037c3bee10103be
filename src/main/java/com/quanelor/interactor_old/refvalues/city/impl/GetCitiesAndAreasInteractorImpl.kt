/*
 * Loads cities with their areas from the local data source and sorts them by label.
 */
package com.quanelor.interactor_old.refvalues.city.impl

import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.interactor_old.datasource.local.refvalues.CityLocalDataSource
import com.quanelor.interactor_old.refvalues.city.GetCitiesAndAreasInteractor

class GetCitiesAndAreasInteractorImpl(
    private val cityLocalDataSource: CityLocalDataSource
) : GetCitiesAndAreasInteractor {

    override fun execute(cityAreasKeyList: List<CityAreasKey>): List<City> {
        // sortedBy is stable and returns a new list, so cities with equal labels keep their source
        // order.
        return cityLocalDataSource.getCitiesAndAreas(cityAreasKeyList).sortedBy { it.label }
    }
}
