/*
 * Synchronous contract for obtaining the days-on-market banner configuration.
 */
package com.quanelor.interactor.remoteconfig

import com.quanelor.data.remoteconfig.DaysOnMarketBannerConfig

interface GetDaysOnMarketBannerConfigInteractor {

    fun execute(): DaysOnMarketBannerConfig
}
