/*
 * Maps a layout item to an off-market module config: the shared title, state and analytics key,
 * plus a url read from the item's "d" map.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class OffMarketConfigRemoteEntityMapper : BaseConfig() {

    fun toOffMarketConfig(config: PdpLayoutItemRemoteEntity)
            : ListingModuleConfig.OffMarketConfig {

        // A missing "d" map becomes an empty map, so the url lookup falls back to its supplied
        // default.
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config) ?: mapOf()

        return ListingModuleConfig.OffMarketConfig(
            title = getTitle(config),
            moduleState = getModuleState(config),
            analyticsKey = getAnalyticsKey(config),
            url = RemoteServiceUtil.getKeyValueAsString("url", data, "")
        )
    }
}
