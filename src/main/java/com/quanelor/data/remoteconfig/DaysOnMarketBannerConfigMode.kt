/*
 * Banner modes; DaysOnMarketBannerConfig.isEmpty treats NOT_AVAILABLE as empty.
 */
package com.quanelor.data.remoteconfig

enum class DaysOnMarketBannerConfigMode {
    DOM,
    DATE,
    NOT_AVAILABLE,
}
