/*
 * Creates a MapLayerVisibilityLocalDataSourceImpl on top of the Settings.Factory found in the
 * scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapLayerVisibilityLocalDataSourceFactory :
    (Scope, ParametersHolder) -> MapLayerVisibilityLocalDataSource {
    /**
     * A new instance is built on every lookup, so the layer interactors that depend on it never
     * hold the same object.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MapLayerVisibilityLocalDataSource =
        MapLayerVisibilityLocalDataSourceImpl(scope.get<Settings.Factory>())
}
