/*
 * Provides GetMapTileInteractor as an implementation built on a GetMapTileURLInteractor resolved
 * from the scope.
 */
package com.alsavia.di

import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.quanelor.interactor.searchresult.map.maptile.impl.GetMapTileInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapTileFactory : (Scope, ParametersHolder) -> GetMapTileInteractor {
    /**
     * Resolving this also builds GetMapTileURLInteractorImpl and its five dependencies, because
     * that entry is a factory too.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetMapTileInteractor =
        GetMapTileInteractorImpl(scope.get<GetMapTileURLInteractor>())
}
