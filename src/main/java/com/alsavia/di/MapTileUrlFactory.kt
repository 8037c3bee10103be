/*
 * Builds GetMapTileURLInteractorImpl from five scope dependencies: the URL repository, a quad-key
 * calculator, the session-id repository, a network-call performance logger and the string-resource
 * interactor.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.NetCallPerformanceLoggerInteractor
import com.quanelor.datasource.repository.searchresult.RealistSessionIdRepository
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.quanelor.interactor.searchresult.map.maptile.QuadKeyCalculatorInteractor
import com.quanelor.interactor.searchresult.map.maptile.impl.GetMapTileURLInteractorImpl
import com.quanelor.repository.RealistUrlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapTileUrlFactory : (Scope, ParametersHolder) -> GetMapTileURLInteractor {
    /**
     * Only NetCallPerformanceLoggerInteractor comes from mapLayerModule. The other four must be
     * defined in another module loaded into Koin, or scope.get throws here. The argument order
     * follows the constructor.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetMapTileURLInteractor =
        GetMapTileURLInteractorImpl(
            scope.get<RealistUrlRepository>(),
            scope.get<QuadKeyCalculatorInteractor>(),
            scope.get<RealistSessionIdRepository>(),
            scope.get<NetCallPerformanceLoggerInteractor>(),
            scope.get<GetStringResourceInteractor>()
        )
}
