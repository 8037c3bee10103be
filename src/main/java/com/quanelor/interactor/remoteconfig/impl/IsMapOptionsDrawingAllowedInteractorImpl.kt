/*
 * Tells whether map option drawing is allowed by reading one remote config boolean, with no
 * further checks or state here.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.data.remoteconfig.RemoteConfigKey
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.interactor.remoteconfig.IsMapOptionsDrawingAllowedInteractor

class IsMapOptionsDrawingAllowedInteractorImpl(
    private val remoteDataSource: RemoteConfigDataSource
) : IsMapOptionsDrawingAllowedInteractor {

    /**
     * Each call goes straight to the data source under ALLOW_MAP_OPTIONS_DRAWING.
     */
    override fun execute(): Boolean =
        remoteDataSource.getBoolean(RemoteConfigKey.ALLOW_MAP_OPTIONS_DRAWING)
}
