/*
 * Turns a raw list of remote open-house records into OpenHouse values: toOpenHouse keeps only map
 * entries and passes each to parseOpenHouseData, which returns null unless both dates are present,
 * so incomplete records drop out silently.
 */
package com.quanelor.remotedatasource_old.listing.openhouse

import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class OpenHouseRemoteEntityMapper {

    fun toOpenHouse(data: List<Any>): List<OpenHouse> {
        // mapNotNull discards non-map entries and rejected maps alike, so three input items with
        // one string among them yield at most two open houses.
        return data.mapNotNull { openHouse: Any ->
            return@mapNotNull when (openHouse) {
                is Map<*, *> -> parseOpenHouseData(openHouse)
                else -> null
            }
        }
    }

    private fun parseOpenHouseData(openHouseData: Map<*, *>): OpenHouse? {
        val dateFrom = RemoteServiceUtil.getKeyValueAsLocalDateTime("dateFrom", openHouseData)
        val dateTo = RemoteServiceUtil.getKeyValueAsLocalDateTime("dateTo", openHouseData)

        // Only the two dates are required; every other field is read with "" as the fallback
        // argument, and start and end are not compared with each other.
        if (dateFrom != null && dateTo != null) {
            return OpenHouse(
                id = RemoteServiceUtil.getKeyValueAsString("id", openHouseData, ""),
                title = RemoteServiceUtil.getKeyValueAsString("title", openHouseData, ""),
                type = OpenHouseTypeRemoteEntityMapper().toOpenHouseType(
                    RemoteServiceUtil.getKeyValueAsString("type", openHouseData, "")
                ),
                startTime = dateFrom,
                endTime = dateTo,
                comments = RemoteServiceUtil.getKeyValueAsString("comments", openHouseData, ""),
                virtualVisitUrl = RemoteServiceUtil.getKeyValueAsString("url", openHouseData, "")
            )
        }
        return null
    }
}
