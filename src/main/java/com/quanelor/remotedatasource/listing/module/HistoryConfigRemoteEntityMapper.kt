/*
 * Builds the history module config from the nested "d" map: the month count is under "dm", the
 * total difference under "diff", the related listing ids under "ol", and the dated entries are in
 * a list. The key "d" is used at three levels: the config's "d" map holds a "d" list whose items
 * store their date under "d".
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.Color
import com.quanelor.data.listing.module.HistoryItem
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import java.math.BigDecimal

class HistoryConfigRemoteEntityMapper : BaseConfig() {
    fun toHistoryConfig(config: Map<String, Any?>): ListingModuleConfig.HistoryConfig {
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config) ?: emptyMap()

        return ListingModuleConfig.HistoryConfig(
            title = getTitle(config),
            state = getModuleState(config),
            analyticsKey = getAnalyticsKey(config),
            months = RemoteServiceUtil.getKeyValueAsInt("dm", data),
            totalDiff = RemoteServiceUtil.getKeyValueAsBigDecimal("diff", data) ?: BigDecimal.ZERO,
            listingIds = parseListingIds(data),
            history = parseHistory(data)
        )
    }

    private fun parseListingIds(data: Map<String, Any?>): List<String> = RemoteServiceUtil.getKeyValueAsList("ol", data)?.map { it.toString() } ?: emptyList()

    /**
     * Non-Map items are skipped; each kept item yields date "d", price "p", label "lbl" and a
     * Color built from the "color" string, and a missing list gives an empty history.
     */
    private fun parseHistory(data: Map<String, Any?>): List<HistoryItem> = RemoteServiceUtil.getKeyValueAsList("d", data)
        ?.filterIsInstance<Map<String, Any?>>()
        ?.map { historyObj ->
            val history = historyObj as Map<String, Any?>
            HistoryItem(
                date = RemoteServiceUtil.getKeyValueAsDate("d", history),
                price = RemoteServiceUtil.getKeyValueAsString("p", history, ""),
                indice = RemoteServiceUtil.getKeyValueAsString("lbl", history, ""),
                indiceColor = Color(RemoteServiceUtil.getKeyValueAsString("color", history, ""))
            )
        } ?: emptyList()
}
