/*
 * Supplies HideMapLayerInteractor by wrapping a MapLayerVisibilityLocalDataSource and a
 * MapLegendVisibilityStateInteractor, both resolved through Koin when this runs.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.HideMapLayerInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HideMapLayerInteractorFactory : (Scope, ParametersHolder) -> HideMapLayerInteractor {
    /**
     * Both dependencies are factory definitions, so each call here builds its own data source and
     * legend interactor instead of reusing those held by other consumers.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HideMapLayerInteractor =
        HideMapLayerInteractorImpl(
            scope.get<MapLayerVisibilityLocalDataSource>(),
            scope.get<MapLegendVisibilityStateInteractor>()
        )
}
