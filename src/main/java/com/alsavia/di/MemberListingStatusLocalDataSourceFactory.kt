/*
 * Creates the member listing status local data source for Koin and gives it the Settings.Factory
 * from the scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.MemberListingStatusLocalDataSource
import com.quanelor.datasource.local.listing.status.MemberListingStatusLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `MemberListingStatusLocalDataSourceFactory` : Function2<Scope, ParametersHolder, MemberListingStatusLocalDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MemberListingStatusLocalDataSource {
        // Like the other status data sources here, it receives the factory rather than a Settings
        // instance, so opening the actual store is left to the data source.
        return MemberListingStatusLocalDataSourceImpl(
            scope.get<Settings.Factory>(null, null),
        )
    }
}
