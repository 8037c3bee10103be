/*
 * Local store for one days-on-market banner config, with a non-null get, update and clear.
 */
package com.quanelor.interactor_old.datasource.local.listing.banner

import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig

interface DaysOnMarketBannerConfigLocalDataSource {
    fun get(): DaysOnMarketBannerConfig
    fun update(config: DaysOnMarketBannerConfig)
    fun clear()
}
