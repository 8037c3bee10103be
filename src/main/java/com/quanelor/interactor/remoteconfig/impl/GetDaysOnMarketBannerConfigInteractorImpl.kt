/*
 * Returns the days-on-market banner configuration straight from the remote data source on each
 * call, adding no caching, defaults or error handling, so anything get() throws reaches the
 * caller.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.data.remoteconfig.DaysOnMarketBannerConfig
import com.quanelor.datasource.remote.remoteconfig.DaysOnMarketBannerConfigRemoteDataSource
import com.quanelor.interactor.remoteconfig.GetDaysOnMarketBannerConfigInteractor

class GetDaysOnMarketBannerConfigInteractorImpl(
    private val daysOnMarketBannerConfigRemoteDataSource: DaysOnMarketBannerConfigRemoteDataSource
) : GetDaysOnMarketBannerConfigInteractor {

    override fun execute(): DaysOnMarketBannerConfig = daysOnMarketBannerConfigRemoteDataSource.get()
}
