package com.quanelor.data_old.hotsheet.factory

import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey
import com.quanelor.data_old.city.area.AreaKey
import com.quanelor.data_old.common.TimeFrequency
import com.quanelor.data_old.hotsheet.HotsheetConfig

class HotsheetConfigFactory {

    /**
     * Returns a fixed sample config with hard-coded keys, cityMaximumSelection 15 and a three-day frequency. The
     * second city omits areaKeys, so it takes whatever default CityAreasKey declares.
     */
    fun createDummyData() =
        HotsheetConfig(
            frequency = TimeFrequency.THREE_DAYS,
            cityMaximumSelection = 15,
            cities = listOf(
                CityAreasKey(
                    cityKey = CityKey("city_key_1"),
                    areaKeys = listOf(
                        AreaKey("area_key_1_1"),
                        AreaKey("area_key_1_2")
                    )
                ),
                CityAreasKey(
                    cityKey = CityKey("city_key_2")
                )
            ),
            listingCategories = listOf(
                ListingCategoryKey("key1"),
                ListingCategoryKey("key2")
            )
        )
}
