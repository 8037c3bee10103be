/*
 * Returns the days-on-market banner configuration straight from its local data source, with no
 * caching or changes.
 */
package com.quanelor.interactor_old.listing.banner.impl

import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.interactor_old.datasource.local.listing.banner.DaysOnMarketBannerConfigLocalDataSource
import com.quanelor.interactor_old.listing.banner.GetDaysOnMarketBannerConfigInteractor

class GetDaysOnMarketBannerConfigInteractorImpl(
    private val daysOnMarketBannerConfigLocalDataSource: DaysOnMarketBannerConfigLocalDataSource
) : GetDaysOnMarketBannerConfigInteractor {

    override fun execute(): DaysOnMarketBannerConfig {
        // Whatever the data source returns or throws reaches the caller unchanged.
        return daysOnMarketBannerConfigLocalDataSource.get()
    }
}
