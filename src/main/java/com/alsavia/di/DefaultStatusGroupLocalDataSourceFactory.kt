/*
 * Creates the default status group local data source for Koin and hands it a Settings.Factory from
 * the scope rather than a ready Settings store.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.DefaultStatusGroupLocalDataSource
import com.quanelor.datasource.local.listing.status.DefaultStatusGroupLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `DefaultStatusGroupLocalDataSourceFactory` : Function2<Scope, ParametersHolder, DefaultStatusGroupLocalDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DefaultStatusGroupLocalDataSource {
        // Settings.Factory creates Settings instances by name, so building the actual store is
        // left to the data source. This call needs a Factory binding in the scope.
        return DefaultStatusGroupLocalDataSourceImpl(
            scope.get<Settings.Factory>(null, null),
        )
    }
}
