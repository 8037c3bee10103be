/*
 * Builds a WebConfig from the entry's "d" map, reading a url, a headers map and an inApp flag next
 * to the inherited title, state and analytics key.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.common.Url
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

internal class WebConfigRemoteEntityMapper() : BaseConfigMapper() {

    fun toWebViewConfig(config: RemoteServiceResponse) : ListingModuleConfig.WebConfig {
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config) ?: mapOf()

        // inApp defaults to true when "inApp" is absent.
        @Suppress("UNCHECKED_CAST")
        return ListingModuleConfig.WebConfig(
            title=getTitle(config),
            state=getModuleState(config),
            analyticsKey=getAnalyticsKey(config),
            url=(RemoteServiceUtil.getKeyValueAsString("url", data) ?: "").let { Url(it) },
            headers= (RemoteServiceUtil.getKeyValueAsMap("headers", data) ?: mapOf()) as Map<String, String>,
            inApp= RemoteServiceUtil.getKeyValueAsBoolean("inApp", data, true)!!
        )
    }

}
