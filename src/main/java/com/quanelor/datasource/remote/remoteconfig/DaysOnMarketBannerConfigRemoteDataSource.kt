package com.quanelor.datasource.remote.remoteconfig

import com.quanelor.data.remoteconfig.DaysOnMarketBannerConfig

/**
 * get is neither suspend nor nullable, so every call must produce a config synchronously.
 */
interface DaysOnMarketBannerConfigRemoteDataSource {

    /**
     * Obtain the config related with the DaysOnMarketBanner
     */
    fun get(): DaysOnMarketBannerConfig
}
