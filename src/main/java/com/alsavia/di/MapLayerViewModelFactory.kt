/*
 * Assembles MapLayerViewModel from eight interactors taken from the scope, so one resolution walks
 * the whole map-layer graph registered with it. The map-layer entries are factories, so duplicates
 * appear. For example, MapLegendVisibilityStateInteractor is built three times: once directly,
 * once inside ShowMapLayerInteractor and once inside HideMapLayerInteractor.
 * MapLayerVisibilityLocalDataSource is built five times in the same way.
 */
package com.alsavia.di

import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor
import com.quanelor.presentation.ui.searchresult.map.MapLayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapLayerViewModelFactory : (Scope, ParametersHolder) -> MapLayerViewModel {
    /**
     * The argument order matches MapLayerViewModel's positional constructor, and any type here
     * with no definition in a loaded module makes scope.get throw.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MapLayerViewModel =
        MapLayerViewModel(
            scope.get<ApplicationExceptionHandlingInteractor>(),
            scope.get<GetMapTileInteractor>(),
            scope.get<GetBaseMapLayerOptionsInteractor>(),
            scope.get<GetRealistMapLayerOptionsInteractor>(),
            scope.get<ShowMapLayerInteractor>(),
            scope.get<HideMapLayerInteractor>(),
            scope.get<GetParcelInfoInteractor>(),
            scope.get<MapLegendVisibilityStateInteractor>()
        )
}
