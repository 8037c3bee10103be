/*
 * Builds the update payload for a hotsheet configuration as a single "config" map. It holds
 * numberOfDays from the frequency, a "ct_qua" list of per-city maps, and "propertyTypes" from the
 * listing categories. The city keys mirror the "ct"/"areas" shape that
 * CityAreaKeysRemoteEntityMapper reads.
 */
package com.quanelor.remotedatasource_old.getrequests.hotsheet.mapper

import com.quanelor.data.listing.listingcategory.toValues
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.hotsheet.HotsheetConfig

class HotsheetConfigRemoteEntityMapper {

    fun toMapForUpdate(hotsheetConfig: HotsheetConfig) : Map<String, Any> = mapOf(
        "config" to mapOf(
            "numberOfDays" to hotsheetConfig.frequency.days,
            "ct_qua" to toCityAreasMap(hotsheetConfig.cities),
            "propertyTypes" to hotsheetConfig.listingCategories.toValues()
        )
    )

    private fun toCityAreasMap(
        cityAreaKeys: List<CityAreasKey>
    ): List<Map<String, Any>> = cityAreaKeys.map {
        toCityAreaMap(it)
    }

    private fun toCityAreaMap(
        cityAreas: CityAreasKey
    ) : Map<String, Any> = mutableMapOf<String, Any>().apply {
             this["ct"] = cityAreas.cityKey.value

             // When a city has no areas, only "ct" is sent, and no empty "areas" list is included.
             if (cityAreas.areaKeys.isNotEmpty())
                 this["areas"] = cityAreas.areaKeys.map { it.value }
         }
}
