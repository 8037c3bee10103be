/*
 * Builds a MultipleTableConfig: title, state and analytics key come from BaseConfigMapper, and the
 * entry's "d" array becomes a list of tables, each with a title and label-value rows.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.listing.module.TableItem
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

internal class MultipleTableConfigRemoteEntityMapper() : BaseConfigMapper() {

     fun toMultipleTableConfig(config: RemoteServiceResponse): ListingModuleConfig.MultipleTableConfig {

        val title = getTitle(config)
        val moduleState = getModuleState(config)
        val analyticsKey = getAnalyticsKey(config)
        val items = parseTableItems(config)

        return ListingModuleConfig.MultipleTableConfig(
            title=title,
            state=moduleState,
            analyticsKey=analyticsKey,
            tables=items
        )
    }

    private fun parseTableItems(config: RemoteServiceResponse) : List<TableItem> {
        // The raw "d" value goes straight through toArray instead of a map lookup, because here it
        // holds the list of tables.
        val dataArray = RemoteServiceUtil.toArray(config["d"])

        // Non-map entries are skipped, so a "d" array holding one table map and the number 5
        // yields a single TableItem.
        val data = dataArray.mapNotNull {
            if (it is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                it as RemoteServiceResponse
            } else {
                null
            }
        }

        return data.map {
            TableItem(
                title = RemoteServiceUtil.getKeyValueAsString("t", it, ""),
                rows = RemoteServiceUtil.getKeyValueAsListLabelValue("d", it, "k", "v")
            )
        }
    }

}
