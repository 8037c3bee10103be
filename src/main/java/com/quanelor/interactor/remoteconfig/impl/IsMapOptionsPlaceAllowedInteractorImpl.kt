/*
 * Tells whether map option places are allowed by reading one remote config boolean, with no
 * further checks or state here.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.data.remoteconfig.RemoteConfigKey
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.interactor.remoteconfig.IsMapOptionsPlaceAllowedInteractor

class IsMapOptionsPlaceAllowedInteractorImpl(
    private val remoteDataSource: RemoteConfigDataSource
) : IsMapOptionsPlaceAllowedInteractor {

    /**
     * The key is ALLOW_MAP_OPTIONS_POI, which the class name does not spell out.
     */
    override fun execute(): Boolean =
        remoteDataSource.getBoolean(RemoteConfigKey.ALLOW_MAP_OPTIONS_POI)
}
