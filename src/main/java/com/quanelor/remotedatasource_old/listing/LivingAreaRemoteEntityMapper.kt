/*
 * Reads the living area value, its count string and its unit from three top-level keys of a
 * listing record into a LivingArea, using "" for any key that is absent.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.LivingArea
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class LivingAreaRemoteEntityMapper {

    object RemoteLivingAreaKey {
        const val Value = "la"
        const val Units = "lan"
        const val UnitsOfMeasure = "laum"
    }

    fun toLivingArea(data: Map<String, Any?>) = LivingArea(
        area = RemoteServiceUtil.getKeyValueAsString(Value, data, ""),
        number = RemoteServiceUtil.getKeyValueAsString(Units, data, ""),
        unit = RemoteServiceUtil.getKeyValueAsString(UnitsOfMeasure, data, "")
    )

    /**
     * These copies are set at construction, so they are ready before toLivingArea can run even
     * though they are declared below it.
     */
    private val Value = RemoteLivingAreaKey.Value
    private val Units = RemoteLivingAreaKey.Units
    private val UnitsOfMeasure = RemoteLivingAreaKey.UnitsOfMeasure
}
