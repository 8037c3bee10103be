/*
 * Builds the application string catalog local data source from a Settings.Factory resolved from
 * Koin.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.stringresource.SpecificApplicationStringCatalogLocalDataSource
import com.quanelor.datasource.local.application.stringresource.SpecificApplicationStringCatalogLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.definition.Definition

/**
 * The implementation is handed the factory itself rather than a prepared Settings object.
 */
val SpecificApplicationStringCatalogLocalDataSourceDefinition : Definition<SpecificApplicationStringCatalogLocalDataSource> = {
    SpecificApplicationStringCatalogLocalDataSourceImpl(settingsFactory = get<Settings.Factory>())
}
