/*
 * Reads the days-on-market banner JSON from Firebase Remote Config and passes it to
 * DaysOnMarketBannerConfigDeserializer. That deserializer turns missing or bad JSON into a default
 * config.
 */
package com.quanelor.remotedatasource.remoteconfig

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.quanelor.data.remoteconfig.DaysOnMarketBannerConfig
import com.quanelor.datasource.remote.remoteconfig.DaysOnMarketBannerConfigRemoteDataSource

class DaysOnMarketBannerConfigRemoteDataSourceImpl : DaysOnMarketBannerConfigRemoteDataSource {

    override fun get(): DaysOnMarketBannerConfig {
        val remoteConfig = Firebase.remoteConfig
        // The fetch task isn't awaited or activated here, so getString below reads the values that
        // are already active.
        remoteConfig.fetch()
        val json =
            remoteConfig.getString(FirebaseRemoteConfigKey.DAYS_ON_MARKET_BANNER_CONFIG.key)
        return DaysOnMarketBannerConfigDeserializer().deserialize(json)
    }
}
