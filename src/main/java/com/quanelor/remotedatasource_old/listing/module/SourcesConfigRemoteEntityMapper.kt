/*
 * Builds a SourcesConfig holding just the title, state and analytics key that the BaseConfigMapper
 * helpers read; the entry's data part is not read.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig

internal class SourcesConfigRemoteEntityMapper() : BaseConfigMapper() {

    fun toSourcesConfig(config: RemoteServiceResponse) : ListingModuleConfig.SourcesConfig {

        return ListingModuleConfig.SourcesConfig(
            title=getTitle(config),
            state=getModuleState(config),
            analyticsKey=getAnalyticsKey(config)
        )
    }

}
