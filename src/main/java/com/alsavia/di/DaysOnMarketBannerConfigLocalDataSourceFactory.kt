/*
 * Supplies Koin with the days-on-market banner config local data source, built from the Android
 * Context resolved out of the same scope.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.interactor_old.datasource.local.listing.banner.DaysOnMarketBannerConfigLocalDataSource
import com.quanelor.localdatasource_old.listing.banner.DaysOnMarketBannerConfigLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `DaysOnMarketBannerConfigLocalDataSourceFactory` : Function2<Scope, ParametersHolder, DaysOnMarketBannerConfigLocalDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DaysOnMarketBannerConfigLocalDataSource {
        // This needs a Context bound in the Koin graph, so creation fails if no application
        // context was registered.
        return DaysOnMarketBannerConfigLocalDataSourceImpl(
            scope.get<Context>(null, null),
        )
    }
}
