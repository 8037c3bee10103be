/*
 * Builds the local data source for my-listing default statuses. Both the get and the update
 * default statuses interactor factories in this package resolve this type from Koin.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.MyListingDefaultStatusesLocalDataSource
import com.quanelor.datasource.local.listing.status.MyListingDefaultStatusesLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `MyListingDefaultStatusesLocalDataSourceFactory` : Function2<Scope, ParametersHolder, MyListingDefaultStatusesLocalDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MyListingDefaultStatusesLocalDataSource {
        // This requires a Settings.Factory binding in the scope. Without one, Koin throws when
        // this data source is requested.
        return MyListingDefaultStatusesLocalDataSourceImpl(
            scope.get<Settings.Factory>(null, null),
        )
    }
}
