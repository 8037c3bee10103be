/*
 * Supplies the deep-link local data source that the get, update and clear deep-link navigation
 * definitions resolve; it is built from a scope-provided settings factory.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.menu.DeepLinkLocalDataSource
import com.quanelor.datasource.local.menus.DeepLinkLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val deepLinkLocalDataSourceDefinition: Scope.(ParametersHolder) -> DeepLinkLocalDataSource = {
    DeepLinkLocalDataSourceImpl(
        settingsFactory = get()
    )
}
