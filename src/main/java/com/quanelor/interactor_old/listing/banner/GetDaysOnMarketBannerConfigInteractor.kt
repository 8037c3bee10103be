package com.quanelor.interactor_old.listing.banner

import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig

interface GetDaysOnMarketBannerConfigInteractor {

    /**
     * Null when no banner config is stored locally.
     */
    fun execute(): DaysOnMarketBannerConfig?
}
