/*
 * Builds ShowMapLayerInteractorImpl on a GetRealistMapLayerOptionsInteractor, a
 * MapLayerVisibilityLocalDataSource and a MapLegendVisibilityStateInteractor, all resolved from
 * the scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.ShowMapLayerInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowMapLayerInteractorFactory : (Scope, ParametersHolder) -> ShowMapLayerInteractor {
    /**
     * Resolving this pulls in the whole Realist options chain, so one lookup creates two
     * MapLayerVisibilityLocalDataSource instances: one passed here and one inside the options
     * interactor.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShowMapLayerInteractor =
        ShowMapLayerInteractorImpl(
            scope.get<GetRealistMapLayerOptionsInteractor>(),
            scope.get<MapLayerVisibilityLocalDataSource>(),
            scope.get<MapLegendVisibilityStateInteractor>()
        )
}
