/*
 * Maps a banner key to its mode: exactly "dom" gives DOM, and any other string, including blank,
 * gives DATE.
 */
package com.quanelor.remotedatasource.remoteconfig

import com.quanelor.data.remoteconfig.DaysOnMarketBannerConfigMode

class DaysOnMarketBannerConfigModeMapper {

    fun toEntity(key: String): DaysOnMarketBannerConfigMode =
        when (key) {
            "dom" -> DaysOnMarketBannerConfigMode.DOM
            else -> DaysOnMarketBannerConfigMode.DATE
        }

}
