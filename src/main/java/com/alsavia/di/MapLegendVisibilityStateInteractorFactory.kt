/*
 * Provides MapLegendVisibilityStateInteractor by wrapping a
 * MapLegendVisibilityStateLocalDataSource resolved from the same scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.MapLegendVisibilityStateInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapLegendVisibilityStateInteractorFactory :
    (Scope, ParametersHolder) -> MapLegendVisibilityStateInteractor {
    /**
     * Each call also resolves a new data source, so the three legend interactors that one
     * MapLayerViewModel pulls in each hold their own.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MapLegendVisibilityStateInteractor =
        MapLegendVisibilityStateInteractorImpl(scope.get<MapLegendVisibilityStateLocalDataSource>())
}
