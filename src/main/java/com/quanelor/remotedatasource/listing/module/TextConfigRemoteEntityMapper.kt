/*
 * Maps a layout item to a text module config. The "c" label-value pairs and the integer style "s"
 * are read from the item's "d" map, beside the shared title, state and analytics key.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class TextConfigRemoteEntityMapper : BaseConfig() {

    fun toTextConfig(config: PdpLayoutItemRemoteEntity): ListingModuleConfig.TextConfig {
        // If "d" is missing, an empty map is used, so content and style fall back to whatever the
        // lookups return for absent keys.
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config) ?: mapOf()

        return ListingModuleConfig.TextConfig(
            title = getTitle(config),
            moduleState = getModuleState(config),
            analyticsKey = getAnalyticsKey(config),
            content = RemoteServiceUtil.getKeyValueAsListLabelValue("c", data, "k", "v"),
            style = RemoteServiceUtil.getKeyValueAsInt("s", data)
        )
    }
}
