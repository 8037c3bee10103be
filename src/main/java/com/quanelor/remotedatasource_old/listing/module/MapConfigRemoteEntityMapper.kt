/*
 * Builds a MapConfig from a remote module entry using only the inherited title, state and
 * analytics-key helpers; no other field of the entry is read.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig

internal class MapConfigRemoteEntityMapper() : BaseConfigMapper() {

     fun toMapConfig(config: RemoteServiceResponse) : ListingModuleConfig.MapConfig {

         val title = getTitle(config)
         val moduleState = getModuleState(config)
         val analyticsKey = getAnalyticsKey(config)

         return ListingModuleConfig.MapConfig(
             title=title,
             state=moduleState,
             analyticsKey=analyticsKey
         )
     }

}
