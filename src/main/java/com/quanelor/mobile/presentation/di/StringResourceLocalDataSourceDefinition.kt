/*
 * Builds StringResourceLocalDataSourceImpl from a Koin-resolved Settings.Factory, the same
 * dependency the application string catalog data source is built from.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.stringresource.StringResourceLocalDataSource
import com.quanelor.datasource.local.application.stringresource.StringResourceLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.definition.Definition

val StringResourceLocalDataSourceDefinition : Definition<StringResourceLocalDataSource> = {
    StringResourceLocalDataSourceImpl(settingsFactory = get<Settings.Factory>())
}
