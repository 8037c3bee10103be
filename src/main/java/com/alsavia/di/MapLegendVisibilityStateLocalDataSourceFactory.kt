/*
 * Builds a MapLegendVisibilityStateLocalDataSourceImpl from the scope's Settings.Factory, the same
 * dependency the layer visibility data source uses.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapLegendVisibilityStateLocalDataSourceFactory :
    (Scope, ParametersHolder) -> MapLegendVisibilityStateLocalDataSource {
    /**
     * A Settings.Factory definition must exist in some loaded module, or scope.get throws when
     * this resolves.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MapLegendVisibilityStateLocalDataSource =
        MapLegendVisibilityStateLocalDataSourceImpl(scope.get<Settings.Factory>())
}
