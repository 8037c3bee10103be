/*
 * Reads the "limit" entry as the cap on selected cities.
 */
package com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper

class MaximumCitySelectionRemoteEntityMapper {

    fun toMaximumCitySelection(configs: Map<out Any?, Any?>) : Int =
        kotlin.runCatching {
            // An absent value or non-integer text falls back to 10: "abc" gives 10.
            configs["limit"]?.toString()?.toInt()
        }.getOrDefault(DEFAULT_MAXIMUM_CITY_SELETION) ?: DEFAULT_MAXIMUM_CITY_SELETION

    companion object {
        const val DEFAULT_MAXIMUM_CITY_SELETION = 10
    }
}
