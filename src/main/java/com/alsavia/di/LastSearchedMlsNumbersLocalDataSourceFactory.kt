/*
 * Builds LastSearchedMlsNumbersLocalDataSourceImpl from a Settings.Factory resolved in the Koin
 * scope; that multiplatform-settings factory creates named Settings stores on demand, so the data
 * source receives a way to open storage rather than an open store.
 */
package com.alsavia.di

import com.quanelor.datasource.local.searchbynumber.LastSearchedMlsNumbersLocalDataSource
import com.quanelor.datasource.local.searchbynumber.LastSearchedMlsNumbersLocalDataSourceImpl
import com.russhwolf.settings.Settings


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object LastSearchedMlsNumbersLocalDataSourceFactory :
    Function2<Scope, ParametersHolder, LastSearchedMlsNumbersLocalDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        LastSearchedMlsNumbersLocalDataSourceImpl(
            settingsFactory = scope.get<Settings.Factory>(),
        )
}
