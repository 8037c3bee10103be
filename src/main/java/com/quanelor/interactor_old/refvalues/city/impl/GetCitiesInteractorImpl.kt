/*
 * Fetches cities for the given keys straight from the local data source.
 */
package com.quanelor.interactor_old.refvalues.city.impl

import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityKey
import com.quanelor.interactor_old.datasource.local.refvalues.CityLocalDataSource
import com.quanelor.interactor_old.refvalues.city.GetCitiesInteractor

class GetCitiesInteractorImpl(
    private val cityLocalDataSource: CityLocalDataSource
) : GetCitiesInteractor {

    override fun execute(cityKeys: List<CityKey>): List<City> {
        // Unlike the cities-and-areas lookup, this applies no sorting, so the source order is
        // kept.
        return cityLocalDataSource.getCities(cityKeys)
    }
}
