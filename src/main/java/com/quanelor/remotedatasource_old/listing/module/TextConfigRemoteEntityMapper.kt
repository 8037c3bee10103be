/*
 * Builds a TextConfig from the entry's "d" map: "c" becomes label-value pairs read with the keys
 * "k" and "v", and the integer "s" sets moreLinkAfterCharCount, next to the inherited title, state
 * and analytics key.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

internal class TextConfigRemoteEntityMapper() : BaseConfigMapper() {

    fun toTextConfig(config: RemoteServiceResponse) : ListingModuleConfig.TextConfig {
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config) ?: mapOf()

        return ListingModuleConfig.TextConfig(
            title=getTitle(config),
            state=getModuleState(config),
            analyticsKey=getAnalyticsKey(config),
            data= RemoteServiceUtil.getKeyValueAsListLabelValue("c", data, "k", "v"),
            moreLinkAfterCharCount=RemoteServiceUtil.getKeyValueAsInt("s", data)
        )
    }

}
