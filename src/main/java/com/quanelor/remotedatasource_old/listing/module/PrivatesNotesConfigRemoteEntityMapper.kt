/*
 * Builds a PrivatesNotesConfig from a remote entry with only the inherited title, state and
 * analytics key; no module-specific data is read.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig

internal class PrivatesNotesConfigRemoteEntityMapper() : BaseConfigMapper() {

    fun toPrivatesNotesConfig(config: RemoteServiceResponse) : ListingModuleConfig.PrivatesNotesConfig {
        return ListingModuleConfig.PrivatesNotesConfig(
            title=getTitle(config),
            state=getModuleState(config),
            analyticsKey=getAnalyticsKey(config)
        )
    }

}
