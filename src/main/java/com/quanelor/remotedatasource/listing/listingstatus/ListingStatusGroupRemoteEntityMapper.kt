/*
 * Builds a ListingStatusGroup from a remote map. The name is read and also mapped to a group type.
 * The hex colour string is wrapped in Color. Shareable defaults to false. The nested value list is
 * flattened into statuses.
 */
package com.quanelor.remotedatasource.listing.listingstatus

import com.quanelor.data.Color
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingStatusGroupRemoteEntityMapper {

    fun toEntity(data: Map<String, Any>): ListingStatusGroup {
        val name = RemoteServiceUtil.getKeyValueAsString(KEY_NAME, data, EMPTY)
        val type = ListingStatusGroupTypeRemoteEntityMapper().toEntity(name)
        val label = RemoteServiceUtil.getKeyValueAsString(KEY_LABEL, data, EMPTY)
        val colorHEX = RemoteServiceUtil.getKeyValueAsString(KEY_COLOR, data, EMPTY)
        val color = Color(colorHEX)
        val shareable = RemoteServiceUtil.getKeyValueAsBoolean(KEY_SHAREABLE, data, false)
        val values = mapStatuses(data)

        return ListingStatusGroup(
            name = name,
            type = type,
            label = label,
            color = color,
            shareable = shareable,
            values = values
        )
    }

    /**
     * Each list item that is a map adds one ListingStatus per entry, and items that are not maps
     * are skipped. Example: [{a=Open}, {b=Sold, c=Gone}] gives three statuses, in that order.
     */
    private fun mapStatuses(data: Map<String, Any>): List<ListingStatus> {
        val items = mutableListOf<ListingStatus>()

        val values = RemoteServiceUtil.getKeyValueAsList(KEY_VALUES, data)
        // A null list gives an empty result. A null entry value becomes the text "null" through
        // toString.
        values.orEmpty().forEach { item ->
            (item as? Map<*, *>)?.forEach { entry ->
                items.add(
                    ListingStatus(
                        key = entry.key.toString(),
                        label = entry.value.toString()
                    )
                )
            }
        }

        return items
    }

    companion object {
        private const val EMPTY = ""
        private const val KEY_NAME = "n"
        private const val KEY_LABEL = "l"
        private const val KEY_COLOR = "c"
        private const val KEY_SHAREABLE = "shareable"
        private const val KEY_VALUES = "v"
    }
}
