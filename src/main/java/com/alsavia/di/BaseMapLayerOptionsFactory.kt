/*
 * Builds a new GetBaseMapLayerOptionsInteractorImpl each time Koin resolves
 * GetBaseMapLayerOptionsInteractor, taking its visibility data source and string-resource
 * interactor from the calling scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.GetBaseMapLayerOptionsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaseMapLayerOptionsFactory : (Scope, ParametersHolder) -> GetBaseMapLayerOptionsInteractor {
    /**
     * parametersHolder is ignored, and the arguments are positional, so their order must follow
     * the constructor.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetBaseMapLayerOptionsInteractor =
        GetBaseMapLayerOptionsInteractorImpl(
            scope.get<MapLayerVisibilityLocalDataSource>(),
            scope.get<GetStringResourceInteractor>()
        )
}
