/*
 * Turns a list of loosely typed entries into OpenHouse objects. Entries that are not maps are
 * skipped. Each map is read key by key through RemoteServiceUtil, and its type string is converted
 * by OpenHouseTypeRemoteEntityMapper.
 */
package com.quanelor.remotedatasource.listing.openhouse

import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class OpenHouseRemoteEntityMapper {

    fun toOpenHouse(data: List<Any>): List<OpenHouse> {
        return data.mapNotNull { if (it is Map<*, *>) parseOpenHouseData(it) else null }
    }

    private fun parseOpenHouseData(openHouseData: Map<*, *>): OpenHouse? {
        val from = RemoteServiceUtil.getKeyValueAsDateTime("dateFrom", openHouseData)
        val to = RemoteServiceUtil.getKeyValueAsDateTime("dateTo", openHouseData)
        // An entry is dropped unless both dateFrom and dateTo give a date-time. The string fields
        // instead pass an empty default to the helper.
        return if (from != null && to != null) {
            val openHouseType = OpenHouseTypeRemoteEntityMapper()
                .toOpenHouseType(RemoteServiceUtil.getKeyValueAsString("type", openHouseData, ""))
            OpenHouse(
                id = RemoteServiceUtil.getKeyValueAsString("id", openHouseData, ""),
                title = RemoteServiceUtil.getKeyValueAsString("title", openHouseData, ""),
                type = openHouseType,
                from = from,
                to = to,
                url = RemoteServiceUtil.getKeyValueAsString("url", openHouseData, ""),
                comments = RemoteServiceUtil.getKeyValueAsString("comments", openHouseData, ""),
            )
        } else {
            null
        }
    }
}
