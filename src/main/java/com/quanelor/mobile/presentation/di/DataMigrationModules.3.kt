package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.migration.maplayer.MapLayerVisibilityLegacyLocalDataSource
import com.quanelor.datasource.local.migration.maplayer.MapLayerVisibilityLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.maplayer.MapLegendVisibilityLegacyLocalDataSource
import com.quanelor.datasource.local.migration.maplayer.MapLegendVisibilityLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.notification.NotificationConfigLegacyLocalDataSource
import com.quanelor.datasource.local.migration.notification.NotificationConfigLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.notification.RegisteredNotificationTokenLegacyLocalDataSource
import com.quanelor.datasource.local.migration.notification.RegisteredNotificationTokenLegacyLocalDataSourceImpl
import com.quanelor.datasource.local.migration.overriddenurl.OverriddenUrlLegacyLocalDataSource
import com.quanelor.datasource.local.migration.overriddenurl.OverriddenUrlLegacyLocalDataSourceImpl
import com.quanelor.interactor.migration.MapLayerVisibilityMigrationInteractor
import com.quanelor.interactor.migration.MapLegendVisibilityMigrationInteractor
import com.quanelor.interactor.migration.NotificationConfigMigrationInteractor
import com.quanelor.interactor.migration.OverriddenUrlMigrationInteractor
import com.quanelor.interactor.migration.RegisteredNotificationTokenMigrationInteractor
import com.quanelor.interactor.migration.impl.MapLayerVisibilityMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.MapLegendVisibilityMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.NotificationConfigMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.OverriddenUrlMigrationInteractorImpl
import com.quanelor.interactor.migration.impl.RegisteredNotificationTokenMigrationInteractorImpl
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each injection builds a new instance and no state held in
 * these objects is shared between callers. Each is registered under its interface type, so asking
 * Koin for an Impl class finds no definition.
 */
internal val mapLayerMigrationModule = module {
    factory<MapLayerVisibilityLegacyLocalDataSource> {
        MapLayerVisibilityLegacyLocalDataSourceImpl(get())
    }

    // Both get() calls are resolved from the constructor's parameter types. A type with no binding
    // in any loaded module fails only when this interactor is first requested.
    factory<MapLayerVisibilityMigrationInteractor> {
        MapLayerVisibilityMigrationInteractorImpl(
            get(),
            get()
        )
    }

    factory<MapLegendVisibilityLegacyLocalDataSource> {
        MapLegendVisibilityLegacyLocalDataSourceImpl(get())
    }

    factory<MapLegendVisibilityMigrationInteractor> {
        MapLegendVisibilityMigrationInteractorImpl(
            get(),
            get()
        )
    }
}

/**
 * These bindings follow the same per-injection rule as the map layer module above.
 */
internal val notificationMigrationModule = module {
    factory<NotificationConfigLegacyLocalDataSource> {
        NotificationConfigLegacyLocalDataSourceImpl(get())
    }

    factory<NotificationConfigMigrationInteractor> {
        NotificationConfigMigrationInteractorImpl(
            get(),
            get()
        )
    }

    factory<RegisteredNotificationTokenLegacyLocalDataSource> {
        RegisteredNotificationTokenLegacyLocalDataSourceImpl(get())
    }

    factory<RegisteredNotificationTokenMigrationInteractor> {
        RegisteredNotificationTokenMigrationInteractorImpl(
            get(),
            get()
        )
    }
}

/**
 * This module must be loaded alongside whatever supplies the arguments that get() resolves here.
 */
internal val overriddenUrlMigrationModule = module {
    factory<OverriddenUrlLegacyLocalDataSource> {
        OverriddenUrlLegacyLocalDataSourceImpl(get())
    }

    factory<OverriddenUrlMigrationInteractor> {
        OverriddenUrlMigrationInteractorImpl(
            get(),
            get()
        )
    }
}
