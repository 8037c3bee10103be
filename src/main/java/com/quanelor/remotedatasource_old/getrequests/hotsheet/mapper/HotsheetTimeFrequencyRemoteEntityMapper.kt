/*
 * Reads "numberOfDays" from the config map and resolves it to a TimeFrequency through
 * HotsheetTimeFrequencies.fromDays.
 */
package com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper

import com.quanelor.data_old.common.TimeFrequency
import com.quanelor.data_old.hotsheet.HotsheetTimeFrequencies

class HotsheetTimeFrequencyRemoteEntityMapper {

    fun toFrequency(configs: Map<out Any?, Any?>) : TimeFrequency = HotsheetTimeFrequencies
        .fromDays(getNumberOfDays(configs))

    /**
     * A missing value or non-integer text becomes 0: "7" gives 7, while "7.5" throws inside
     * runCatching and gives 0.
     */
    private fun getNumberOfDays(configs: Map<out Any?, Any?>) : Int = kotlin.runCatching {
        (configs["numberOfDays"])?.toString()?.toInt()
    }.getOrDefault(0) ?: 0
}
