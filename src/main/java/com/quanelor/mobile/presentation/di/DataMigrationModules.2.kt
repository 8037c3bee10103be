package com.quanelor.mobile.presentation.di

import android.content.Context
import com.quanelor.datasource.common.mapper.FavoriteStatusMapper
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.local.migration.language.LanguageLegacyLocalDataSource
import com.quanelor.datasource.local.migration.language.LanguageLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.localfavorites.LocalFavoritesLegacyLocalDataSource
import com.quanelor.datasource.local.migration.localfavorites.LocalFavoritesLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.maplayer.MapLayerVisibilityLegacyLocalDataSource
import com.quanelor.datasource.local.migration.maplayer.MapLayerVisibilityLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.maplayer.MapLegendVisibilityLegacyLocalDataSource
import com.quanelor.datasource.local.migration.maplayer.MapLegendVisibilityLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.searchresult.map.layer.MapLayerVisibilityLocalDataSource
import com.quanelor.datasource.local.searchresult.map.layer.MapLegendVisibilityStateLocalDataSource
import com.quanelor.interactor.localization.language.SetCurrentLanguageInteractor
import com.quanelor.interactor.migration.LanguageMigrationInteractor
import com.quanelor.interactor.migration.LocalFavoritesMigrationInteractor
import com.quanelor.interactor.migration.MapLayerVisibilityMigrationInteractor
import com.quanelor.interactor.migration.MapLegendVisibilityMigrationInteractor
import com.quanelor.interactor.migration.impl.LanguageMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.LocalFavoritesMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.MapLayerVisibilityMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.MapLegendVisibilityMigrationInteractorImpl
import com.alsavia.database.DatabaseHelper
import org.koin.dsl.module

val languageMigrationModule = module {
    // Every definition here is a factory, so each injection builds a new data source or interactor
    // and no state is kept between migrations.
    factory<LanguageLegacyLocalDataSource> {
        // The untyped get() takes its type from the constructor parameter, so a matching
        // definition must be registered in some loaded module.
        LanguageLegacyLocalDataSourceImpl(sharedPreferences = get())
    }

    // SetCurrentLanguageInteractor is not declared here; without it in a loaded module, resolution
    // fails at runtime.
    factory<LanguageMigrationInteractor> {
        LanguageMigrationInteractorImpl(
            languageDataSource = get<LanguageLegacyLocalDataSource>(),
            setCurrentLanguageInteractor = get<SetCurrentLanguageInteractor>(),
        )
    }
}

val localFavoritesMigrationModule = module {
    factory<LocalFavoritesLegacyLocalDataSource> {
        // The database handle is fetched each time this factory resolves, not when the module
        // loads, so DatabaseHelper only needs to be ready before the first injection.
        LocalFavoritesLegacyLocalDataSourceImpl(database = DatabaseHelper.getInstance().writableDatabase, get<FavoriteStatusMapper>())
    }

    factory<LocalFavoritesMigrationInteractor> {
        LocalFavoritesMigrationInteractorImpl(
            favoritesDataSource = get<LocalFavoritesLegacyLocalDataSource>(),
            myFavoriteLocalDataSource = get<MyFavoriteLocalDataSource>(),
        )
    }
}

val mapLayerMigrationModule = module {
    factory<MapLayerVisibilityLegacyLocalDataSource> {
        // Context comes from the Koin graph, so the application context must be registered before
        // this resolves.
        MapLayerVisibilityLegacyLocalDataSourceImpl(context = get<Context>())
    }

    factory<MapLayerVisibilityMigrationInteractor> {
        MapLayerVisibilityMigrationInteractorImpl(
            mapLayerVisibilityLegacyLocalDataSource = get<MapLayerVisibilityLegacyLocalDataSource>(),
            mapLayerVisibilityLocalDataSource = get<MapLayerVisibilityLocalDataSource>(),
        )
    }

    factory<MapLegendVisibilityLegacyLocalDataSource> {
        MapLegendVisibilityLegacyLocalDataSourceImpl(context = get<Context>())
    }

    factory<MapLegendVisibilityMigrationInteractor> {
        MapLegendVisibilityMigrationInteractorImpl(
            mapLegendVisibilityLegacyLocalDataSource = get<MapLegendVisibilityLegacyLocalDataSource>(),
            mapLegendVisibilityStateLocalDataSource = get<MapLegendVisibilityStateLocalDataSource>(),
        )
    }
}
