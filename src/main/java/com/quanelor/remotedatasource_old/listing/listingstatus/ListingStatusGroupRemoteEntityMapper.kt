/*
 * Builds a ListingStatusGroup from a raw remote map: name, label and color come from keys n, l and
 * c, shareable defaults to false, and the group type is derived from the name. Statuses are
 * flattened from the list under v, where each element is a map and every entry of it becomes one
 * ListingStatus.
 */
package com.quanelor.remotedatasource_old.listing.listingstatus

import com.quanelor.data.common.Color
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingStatusGroupRemoteEntityMapper {

    fun toEntity(data: Map<String, Any>): ListingStatusGroup {
        val name = RemoteServiceUtil.getKeyValueAsString("n", data, "")!!
        val type = ListingStatusGroupTypeRemoteEntityMapper().toEntity(name)
        val label = RemoteServiceUtil.getKeyValueAsString("l", data, "")
        val color = Color(RemoteServiceUtil.getKeyValueAsString("c", data, ""))
        val shareable = RemoteServiceUtil.getKeyValueAsBoolean("shareable", data, false)
        val statuses = mapStatuses(data)

        return ListingStatusGroup(name, type, label, color, shareable, statuses)
    }

    private fun mapStatuses(data: Map<String, Any>): List<ListingStatus> {
        val entities: MutableList<ListingStatus> = mutableListOf()

        for (entry in RemoteServiceUtil.getKeyValueAsList("v", data) ?: emptyList()) {
            // Non-map list elements are skipped rather than failing the whole group.
            if (entry !is Map<*, *>) {
                continue
            }

            // A map element with two entries, such as {x: Sold, y: Closed}, yields two statuses in
            // the map's iteration order; values are stringified, so a null value becomes the text
            // null.
            for ((statusKey, statusValue) in entry.entries) {
                val statusEntity = ListingStatus(statusKey.toString(), statusValue.toString())
                entities.add(statusEntity)
            }
        }

        return entities
    }

}
