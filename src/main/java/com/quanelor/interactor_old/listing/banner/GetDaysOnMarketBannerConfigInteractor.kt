/*
 * Contract that supplies the days-on-market banner configuration.
 */
package com.quanelor.interactor_old.listing.banner

import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig

interface GetDaysOnMarketBannerConfigInteractor {

    fun execute(): DaysOnMarketBannerConfig
}
