/*
 * Builds an OpenHouseConfig: title, state and analytics key come from BaseConfigMapper, and the
 * "d" value, passed through toArray, goes to a new OpenHouseRemoteEntityMapper on each call, which
 * produces the open-house list.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.listing.openhouse.OpenHouseRemoteEntityMapper

internal class OpenHouseConfigRemoteEntityMapper() : BaseConfigMapper() {

    fun toOpenHouseConfig(config: RemoteServiceResponse) : ListingModuleConfig.OpenHouseConfig {
        return ListingModuleConfig.OpenHouseConfig(
            title=getTitle(config),
            state=getModuleState(config),
            analyticsKey=getAnalyticsKey(config),
            openHouses=OpenHouseRemoteEntityMapper().toOpenHouse(RemoteServiceUtil.toArray(config["d"]))
        )
    }

}
