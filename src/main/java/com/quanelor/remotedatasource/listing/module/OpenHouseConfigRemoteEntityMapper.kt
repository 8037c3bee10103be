/*
 * Maps a layout item to an open-house module config with the shared title, state and analytics
 * key. The raw "d" array goes to OpenHouseRemoteEntityMapper, which builds the open houses.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.listing.openhouse.OpenHouseRemoteEntityMapper

class OpenHouseConfigRemoteEntityMapper : BaseConfig() {

    fun toOpenHouseConfig(
        config: PdpLayoutItemRemoteEntity
    ): ListingModuleConfig.OpenHouseConfig {

        // The array is passed on unfiltered; OpenHouseRemoteEntityMapper decides how to read each
        // entry.
        val elements = RemoteServiceUtil.toArray(config["d"])

        return ListingModuleConfig.OpenHouseConfig(
            title = getTitle(config),
            moduleState = getModuleState(config),
            analyticsKey = getAnalyticsKey(config),
            openHouses = OpenHouseRemoteEntityMapper().toOpenHouse(elements)
        )
    }
}
