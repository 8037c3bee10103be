/*
 * Builds an OffMarketConfig from a remote entry, adding a Url read from "url" inside its "d" map
 * to the inherited title, state and analytics key.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.common.Url
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

internal class OffMarketConfigRemoteEntityMapper() : BaseConfigMapper() {

    // realist
    fun toOffMarketConfig(config: RemoteServiceResponse) : ListingModuleConfig.OffMarketConfig {
        // A missing "d" becomes an empty map, so the url lookup still has a map to read.
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config) ?: mapOf()

        return ListingModuleConfig.OffMarketConfig(
            title=getTitle(config),
            state=getModuleState(config),
            analyticsKey=getAnalyticsKey(config),
            url= RemoteServiceUtil.getKeyValueAsString("url", data, "")
                .let { Url(it) }
        )
    }

}
