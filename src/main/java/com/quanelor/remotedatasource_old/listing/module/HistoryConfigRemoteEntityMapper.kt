/*
 * Builds a history module config from a remote entry: its nested "d" map supplies a months count,
 * a price-difference threshold, listing ids and a list of dated price entries. Title, state and
 * analytics key come from the inherited BaseConfigMapper helpers. The key "d" is used at three
 * levels: the top-level data map, the history list inside it, and the date inside each entry.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.common.Color
import com.quanelor.data.listing.module.HistoryItem
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

internal class HistoryConfigRemoteEntityMapper() : BaseConfigMapper() {

    fun toHistoryConfig(config: RemoteServiceResponse): ListingModuleConfig.HistoryConfig {
        // A missing or non-map "d" becomes an empty map, so the lookups below still receive a map
        // to read.
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config) ?: mapOf()
        val numberOfMonths = RemoteServiceUtil.getKeyValueAsInt("dm", data)
        val diffThreshold = RemoteServiceUtil.getKeyValueAsDouble("diff", data)
        val listingIds = parseListingIds(data = data)
        val history = parseHistory(data = data)

        val title = getTitle(config)
        val moduleState = getModuleState(config)
        val analyticsKey = getAnalyticsKey(config)

        return ListingModuleConfig.HistoryConfig(
            title = title,
            state = moduleState,
            analyticsKey = analyticsKey,
            daysOnMarket = numberOfMonths,
            lastPriceDiff = diffThreshold,
            listingIds = listingIds,
            history = history
        )
    }

    private fun parseListingIds(data: RemoteServiceResponse?): List<String> {
        // Each element is turned into text with toString, so an Int 7 becomes "7"; a missing list
        // gives an empty result.
        val histories = RemoteServiceUtil.getKeyValueAsList("ol", data)?.map { it.toString() }
        return histories ?: emptyList()
    }

    private fun parseHistory(data: RemoteServiceResponse?): List<HistoryItem> {
        // Entries that are not maps are dropped, so a list of one map and one string yields one
        // HistoryItem.
        return RemoteServiceUtil.getKeyValueAsList("d", data)?.mapNotNull {
            if (it is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                it as RemoteServiceResponse
            } else {
                null
            }
        }?.map {
            val time = RemoteServiceUtil.getKeyValueAsLocalDate("d", it)
            val price = RemoteServiceUtil.getKeyValueAsString("p", it, "")
            val label = RemoteServiceUtil.getKeyValueAsString("lbl", it, "")
            val colour = RemoteServiceUtil.getKeyValueAsString("color", it, "") .let { Color(it) }
            HistoryItem(date = time, price = price, label = label, color = colour)
        } ?: emptyList()
    }
}
