/*
 * Supplies the ListingStatusGroupLocalDataSource that the status group interactors and mappers
 * here depend on, building its implementation around a Settings.Factory from the
 * multiplatform-settings library.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListingStatusGroupLocalDataSourceFactory : (Scope, ParametersHolder) -> ListingStatusGroupLocalDataSource {

    /**
     * The implementation receives the Settings.Factory from the scope rather than a single
     * Settings instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ListingStatusGroupLocalDataSource =
        ListingStatusGroupLocalDataSourceImpl(
            scope.get<Settings.Factory>(),
        )
}
