/*
 * Builds a sources module config from a layout item, carrying only the title, module state and
 * analytics key taken through the BaseConfig helpers.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig

class SourcesConfigRemoteEntityMapper : BaseConfig() {

    fun toSourcesConfig(
        config: PdpLayoutItemRemoteEntity
    ): ListingModuleConfig.SourcesConfig {

        return ListingModuleConfig.SourcesConfig(
            title = getTitle(config),
            moduleState = getModuleState(config),
            analyticsKey = getAnalyticsKey(config)
        )
    }
}
