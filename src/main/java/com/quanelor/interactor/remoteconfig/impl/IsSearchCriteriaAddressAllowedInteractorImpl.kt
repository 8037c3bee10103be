/*
 * Tells whether address search criteria are allowed by reading one remote config boolean, with no
 * further checks or state here.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.data.remoteconfig.RemoteConfigKey
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.interactor.remoteconfig.IsSearchCriteriaAddressAllowedInteractor

class IsSearchCriteriaAddressAllowedInteractorImpl(
    private val remoteDataSource: RemoteConfigDataSource
) : IsSearchCriteriaAddressAllowedInteractor {

    /**
     * Each call goes straight to the data source under ALLOW_SEARCH_CRITERIA_ADDRESS.
     */
    override fun execute(): Boolean =
        remoteDataSource.getBoolean(RemoteConfigKey.ALLOW_SEARCH_CRITERIA_ADDRESS)
}
