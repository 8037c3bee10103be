/*
 * Builds the days-on-market banner config interactor by resolving its local data source from the
 * scope. DaysOnMarketBannerConfigLocalDataSourceFactory in this package can build that data
 * source's concrete class.
 */
package com.alsavia.di

import com.quanelor.interactor_old.datasource.local.listing.banner.DaysOnMarketBannerConfigLocalDataSource
import com.quanelor.interactor_old.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.quanelor.interactor_old.listing.banner.impl.GetDaysOnMarketBannerConfigInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `GetDaysOnMarketBannerConfigInteractorFactory` : Function2<Scope, ParametersHolder, GetDaysOnMarketBannerConfigInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetDaysOnMarketBannerConfigInteractor {
        // The interface type is requested, so whichever DaysOnMarketBannerConfigLocalDataSource
        // implementation the scope binds is the one injected here.
        return GetDaysOnMarketBannerConfigInteractorImpl(
            scope.get<DaysOnMarketBannerConfigLocalDataSource>(null, null),
        )
    }
}
