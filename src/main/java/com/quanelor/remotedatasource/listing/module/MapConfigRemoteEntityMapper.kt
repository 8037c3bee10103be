/*
 * Builds a map module config from a layout item, setting only the title, module state and
 * analytics key through the BaseConfig helpers.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig

class MapConfigRemoteEntityMapper : BaseConfig() {

    fun toMapConfig(
        config: PdpLayoutItemRemoteEntity
    ): ListingModuleConfig.MapConfig = ListingModuleConfig.MapConfig(
        title = getTitle(config),
        moduleState = getModuleState(config),
        analyticsKey = getAnalyticsKey(config)
    )
}
