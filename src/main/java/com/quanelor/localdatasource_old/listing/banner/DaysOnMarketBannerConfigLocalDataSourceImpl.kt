/*
 * Persists the banner's maximum day count as a string under one key in the "appStateZ" preferences
 * file, which the hotsheet config source also uses. get wraps the stored value, or null when it is
 * absent, in a DaysOnMarketBannerConfig, and update treats a null count as a request to clear.
 */
package com.quanelor.localdatasource_old.listing.banner

import android.content.Context
import androidx.core.content.edit
import com.quanelor.data.listing.banner.DaysOnMarketBannerConfig
import com.quanelor.interactor_old.datasource.local.listing.banner.DaysOnMarketBannerConfigLocalDataSource

class DaysOnMarketBannerConfigLocalDataSourceImpl(
    private val context: Context
): DaysOnMarketBannerConfigLocalDataSource {
    companion object {
        private const val FILE_NAME = "appStateZ"
        private const val DAYS_ON_MARKET_BANNER_MAXIMUM_DAYS = "dom_banner_max_day"
    }

    override fun get() = DaysOnMarketBannerConfig(
        getMaxDays()
    )

    private fun getMaxDays(): Int? = context
        .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        .let { sharedPreference ->
            sharedPreference.getString(DAYS_ON_MARKET_BANNER_MAXIMUM_DAYS, null)?.toInt()
        }

    override fun update(config: DaysOnMarketBannerConfig) {
        if (config.maximumDayCount != null) {
            context
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit {
                    putString(DAYS_ON_MARKET_BANNER_MAXIMUM_DAYS, config.maximumDayCount.toString())
                }
        } else {
            clear()
        }
    }

    override fun clear() {
        context
            .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .edit {
                remove(DAYS_ON_MARKET_BANNER_MAXIMUM_DAYS)
            }
    }
}
