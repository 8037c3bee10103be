/*
 * Builds a private-notes module config from a layout item, filling only the title, module state
 * and analytics key through the BaseConfig helpers.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig

class PrivatesNotesConfigRemoteEntityMapper : BaseConfig() {

    fun toPrivatesNotesConfig(config: PdpLayoutItemRemoteEntity):
            ListingModuleConfig.PrivatesNotesConfig = ListingModuleConfig.PrivatesNotesConfig(
        title = getTitle(config),
        moduleState = getModuleState(config),
        analyticsKey = getAnalyticsKey(config)
    )
}
