/*
 * Provides GetRealistMapLayerOptionsInteractor from four scope dependencies: a user
 * feature-permission check, the layer visibility data source, string resources and the URL
 * repository.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.GetRealistMapLayerOptionsInteractorImpl
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.repository.RealistUrlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RealistMapLayerOptionsFactory : (Scope, ParametersHolder) -> GetRealistMapLayerOptionsInteractor {
    /**
     * This is resolved twice per MapLayerViewModel, once directly and once inside
     * ShowMapLayerInteractor, and each copy gets its own visibility data source.
     * IsUserFeatureAllowedInteractor and RealistUrlRepository must be defined outside
     * mapLayerModule.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetRealistMapLayerOptionsInteractor =
        GetRealistMapLayerOptionsInteractorImpl(
            scope.get<IsUserFeatureAllowedInteractor>(),
            scope.get<MapLayerVisibilityLocalDataSource>(),
            scope.get<GetStringResourceInteractor>(),
            scope.get<RealistUrlRepository>()
        )
}
