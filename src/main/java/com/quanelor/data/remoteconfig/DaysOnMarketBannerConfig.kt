/*
 * Carries banner settings with defaults; isEmpty checks only mode, so a set key with NOT_AVAILABLE
 * still counts as empty.
 */
package com.quanelor.data.remoteconfig

data class DaysOnMarketBannerConfig(
    val key: String = "",
    val mode: DaysOnMarketBannerConfigMode = DaysOnMarketBannerConfigMode.NOT_AVAILABLE,
    val labelPrefix: String = "",
    val maxDuration : Int = -1
) {
    fun isEmpty() : Boolean{
        return mode == DaysOnMarketBannerConfigMode.NOT_AVAILABLE
    }
}
