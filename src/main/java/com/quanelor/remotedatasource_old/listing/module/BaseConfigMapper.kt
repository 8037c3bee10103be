/*
 * Shared readers for listing module configs; each subclass calls them on the same raw config map,
 * taking the title from t, the analytics key from uid and the state from v, with empty strings for
 * missing text.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleState
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

abstract class BaseConfigMapper {

    protected fun getTitle(config: Map<String, Any?>): String {
        return RemoteServiceUtil.getKeyValueAsString("t", config, "") ?: ""
    }

    protected fun getModuleState(config: Map<String, Any?>): ListingModuleState {
        // The integer under v is handed to ListingModuleStateMapper, which decides the state.
        return ListingModuleStateMapper().toListingModuleState(
            RemoteServiceUtil.getKeyValueAsInt("v", config)
        )
    }

    protected fun getAnalyticsKey(config: Map<String, Any?>): String {
        return RemoteServiceUtil.getKeyValueAsString("uid", config, "") ?: ""
    }
}
