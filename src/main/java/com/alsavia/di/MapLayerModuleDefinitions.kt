/*
 * Registers the map layer feature's use cases, local data sources and view model into a Koin
 * module, binding each to its interface type and building each with its own factory object.
 * Because the object is a (Module) -> Unit function, it can be passed wherever a module-populating
 * block is expected, and it fills whichever module it is invoked with. Every entry is a factory,
 * so each lookup yields a new instance. Dependencies between entries are resolved only when an
 * instance is requested, so the registration order here does not limit which entry may depend on
 * which.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.datasource.remote.NetCallPerformanceLoggerInteractor
import com.quanelor.interactor.searchresult.map.layer.GetBaseMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.GetRealistMapLayerOptionsInteractor
import com.quanelor.interactor.searchresult.map.layer.HideMapLayerInteractor
import com.quanelor.interactor.searchresult.map.layer.MapLegendVisibilityStateInteractor
import com.quanelor.interactor.searchresult.map.layer.ShowMapLayerInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileInteractor
import com.quanelor.interactor.searchresult.map.maptile.GetMapTileURLInteractor
import com.quanelor.presentation.ui.searchresult.map.MapLayerViewModel

import org.koin.core.module.Module

internal object MapLayerModuleDefinitions : (Module) -> Unit {

    override fun invoke(it: Module) {

        // region Use Case
        it.factory<NetCallPerformanceLoggerInteractor>(definition = NetCallPerformanceLoggerFactory)
        // The type argument is the key that consumers must ask for, because only that declared
        // type is indexed for this definition.
        it.factory<GetMapTileURLInteractor>(definition = MapTileUrlFactory)
        it.factory<GetMapTileInteractor>(definition = MapTileFactory)
        it.factory<MapLegendVisibilityStateInteractor>(definition = MapLegendVisibilityStateInteractorFactory)
        it.factory<GetBaseMapLayerOptionsInteractor>(definition = BaseMapLayerOptionsFactory)
        it.factory<GetRealistMapLayerOptionsInteractor>(definition = RealistMapLayerOptionsFactory)
        it.factory<ShowMapLayerInteractor>(definition = ShowMapLayerInteractorFactory)
        it.factory<HideMapLayerInteractor>(definition = HideMapLayerInteractorFactory)
        // endregion

        // region Data Source
        it.factory<MapLegendVisibilityStateLocalDataSource>(definition = MapLegendVisibilityStateLocalDataSourceFactory)
        it.factory<MapLayerVisibilityLocalDataSource>(definition = MapLayerVisibilityLocalDataSourceFactory)
        // endregion

        // region View Model
        it.factory<MapLayerViewModel>(definition = MapLayerViewModelFactory)
        // endregion
    }
}
