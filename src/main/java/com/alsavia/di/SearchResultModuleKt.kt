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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The factory objects in this package can be passed as Koin definitions because
 * Scope.(ParametersHolder) -> T and (Scope, ParametersHolder) -> T are the same function type.
 * Every entry is a factory, so each lookup builds a new instance and no two consumers share one.
 * Declaration order doesn't matter, because Koin resolves dependencies at get time.
 */
private val mapLayerModule = module {
    factory<NetCallPerformanceLoggerInteractor>(definition = NetCallPerformanceLoggerFactory)
    factory<GetMapTileURLInteractor>(definition = MapTileUrlFactory)
    factory<GetMapTileInteractor>(definition = MapTileFactory)
    factory<MapLegendVisibilityStateLocalDataSource>(definition = MapLegendVisibilityStateLocalDataSourceFactory)
    factory<MapLegendVisibilityStateInteractor>(definition = MapLegendVisibilityStateInteractorFactory)
    factory<GetBaseMapLayerOptionsInteractor>(definition = BaseMapLayerOptionsFactory)
    factory<GetRealistMapLayerOptionsInteractor>(definition = RealistMapLayerOptionsFactory)
    factory<MapLayerVisibilityLocalDataSource>(definition = MapLayerVisibilityLocalDataSourceFactory)
    factory<ShowMapLayerInteractor>(definition = ShowMapLayerInteractorFactory)
    factory<HideMapLayerInteractor>(definition = HideMapLayerInteractorFactory)
    // The viewModel definition ties the instance to its owner's ViewModel lifecycle rather than
    // building one per lookup.
    viewModel<MapLayerViewModel>(definition = MapLayerViewModelFactory)
}

/**
 * searchResultModule is declared in SearchResultModule.kt and locationModule in LocationModule.kt.
 */
val searchResultModules: Array<Module> = arrayOf(searchResultModule, mapLayerModule, locationModule)
