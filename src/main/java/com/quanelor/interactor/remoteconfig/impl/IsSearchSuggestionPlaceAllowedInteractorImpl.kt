/*
 * Tells whether place search suggestions are allowed by reading the ALLOW_AUTOCOMPLETE_POI remote
 * config boolean.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.data.remoteconfig.RemoteConfigKey
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.interactor.remoteconfig.IsSearchSuggestionPlaceAllowedInteractor

class IsSearchSuggestionPlaceAllowedInteractorImpl(
    private val remoteDataSource: RemoteConfigDataSource
) : IsSearchSuggestionPlaceAllowedInteractor {

    /**
     * Unlike the emplacement check, no user feature permission is consulted here.
     */
    override fun execute(): Boolean =
            remoteDataSource.getBoolean(RemoteConfigKey.ALLOW_AUTOCOMPLETE_POI)
}
