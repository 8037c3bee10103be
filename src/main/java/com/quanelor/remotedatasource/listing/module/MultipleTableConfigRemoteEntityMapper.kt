/*
 * Turns a layout item into a multiple-table module config. The title, module state and analytics
 * key come from the BaseConfig helpers. parseTableItems turns each nested entry under "d" into one
 * TableItem.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.listing.module.TableItem
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class MultipleTableConfigRemoteEntityMapper : BaseConfig() {

    fun toMultipleTableConfig(
        config: PdpLayoutItemRemoteEntity
    ): ListingModuleConfig.MultipleTableConfig {

        val title = getTitle(config)
        val moduleState = getModuleState(config)
        val analyticsKey = getAnalyticsKey(config)
        val tableItems = parseTableItems(config)

        return ListingModuleConfig.MultipleTableConfig(
            title = title,
            moduleState = moduleState,
            analyticsKey = analyticsKey,
            tableItems = tableItems
        )
    }

    private fun parseTableItems(config: PdpLayoutItemRemoteEntity): List<TableItem> {

        // filterIsInstance drops entries under "d" that are not layout items, so there can be
        // fewer tables than raw array entries.
        val elements = RemoteServiceUtil.toArray(config["d"]).filterIsInstance<PdpLayoutItemRemoteEntity>()

        return elements.map { element ->

            val title = RemoteServiceUtil.getKeyValueAsString("t", element, "")

            // Each table row pairs the "k" and "v" fields of the entries in the element's own "d"
            // list.
            val tableItemElements = RemoteServiceUtil
                .getKeyValueAsListLabelValue("d", element, "k", "v")

            TableItem(
                tableTitle = title,
                tableItemElements = tableItemElements
            )
        }
    }
}
