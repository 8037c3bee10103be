/*
 * Turns a hotsheet type and its saved config into the query parameter map for a listings search.
 * Each of the three types puts the config's frequency in days under its own look-back key. All
 * three share the city/area list and the category property type values. Only the listing-status
 * type adds the status keys from its groups.
 */
package com.quanelor.remotedatasource_old.hotsheet

import com.quanelor.data.listing.listingstatus.toStatusKeys
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.data_old.hotsheet.HotsheetType
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon.RequestKey

class HotsheetCriteriaRemoteEntityMapper {

    /**
     * The when is used as an expression without an else, so it must cover every HotsheetType; a
     * new subtype will not compile until a branch is added here.
     */
    fun toHotsheetCriteria(
        type: HotsheetType,
        config: HotsheetConfig
    ) = when (type) {
        is HotsheetType.ListingStatus -> getCriteriaByListingStatusParam(type, config)
        is HotsheetType.PriceIncrease -> getPriceIncreaseCriteria(config)
        is HotsheetType.PriceDrop -> getPriceDropCriteria(config)
    }

    private fun getCriteriaByListingStatusParam(
        type: HotsheetType.ListingStatus,
        config: HotsheetConfig
    ): Map<String, Any> {
        val categoryPropertyTypes = config.listingCategories.map { it.value }
        val parameters = mapOf<String, Any>(
            RequestKey.STATUSES.key to type.groups.toStatusKeys(),
            RequestKey.STATUS_CHANGE_FROM_NB_DAYS.key to config.frequency.days,
            RequestKey.CITY_AREA.key to getCityAreaKeys(
                config.cities
            ),
            RequestKey.CATEGORY_PROPERTY_TYPE.key to categoryPropertyTypes
        )
        return parameters
    }

    private fun getPriceIncreaseCriteria(config: HotsheetConfig): Map<String, Any> {
        val categoryPropertyTypes = config.listingCategories.map { it.value }
        val parameters = mapOf<String, Any>(
            RequestKey.PRICE_INCREASE_FROM_NB_DAYS.key to config.frequency.days,
            RequestKey.CITY_AREA.key to getCityAreaKeys(
                config.cities
            ),
            RequestKey.CATEGORY_PROPERTY_TYPE.key to categoryPropertyTypes
        )
        return parameters
    }

    private fun getPriceDropCriteria(config: HotsheetConfig): Map<String, Any> {
        val categoryPropertyTypes = config.listingCategories.map { it.value }
        val parameters = mapOf<String, Any>(
            RequestKey.PRICE_REDUCTION_FROM_NB_DAYS.key to config.frequency.days,
            RequestKey.CITY_AREA.key to getCityAreaKeys(
                config.cities
            ),
            RequestKey.CATEGORY_PROPERTY_TYPE.key to categoryPropertyTypes
        )
        return parameters
    }

    /**
     * Flattens cities into search keys and keeps the input order. A city with areas yields one
     * "city||area" entry per area, and a city without areas yields just the city key. For example,
     * city A with areas x and y plus city B gives [A||x, A||y, B]; an empty list gives an empty
     * result.
     */
    private fun getCityAreaKeys(cityAreasKeys: List<CityAreasKey>): List<String> {
        val cityAreas = mutableListOf<String>()
        cityAreasKeys.forEach { cityAreasKey ->
            if (cityAreasKey.areaKeys.isNotEmpty()) {
                val areaKeySelection =
                    cityAreasKey.areaKeys.map { listOf(cityAreasKey.cityKey.value, it.value).joinToString(separator = "||") }
                cityAreas.addAll(areaKeySelection)
            } else {
                cityAreas.add(cityAreasKey.cityKey.value)
            }
        }
        return cityAreas
    }
}
