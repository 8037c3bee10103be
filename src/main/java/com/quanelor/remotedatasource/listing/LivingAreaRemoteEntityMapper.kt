/*
 * Copies three living-area strings into a LivingArea: "la" for the value, "lan" for its name and
 * "laum" for its unit, each with an empty-string default.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.LivingArea
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class LivingAreaRemoteEntityMapper {

    fun toLivingArea(data: Map<String, Any>): LivingArea = LivingArea(
        value =     RemoteServiceUtil.getKeyValueAsString("la", data, ""),
        valueName = RemoteServiceUtil.getKeyValueAsString("lan", data, ""),
        valueUnit = RemoteServiceUtil.getKeyValueAsString("laum", data, "")
    )
}
