/*
 * Hotsheet settings: a frequency defaulting to five days, a city selection limit, chosen cities
 * with their areas, and listing categories.
 */
package com.quanelor.data_old.hotsheet

import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.common.TimeFrequency

data class HotsheetConfig(
    val frequency: TimeFrequency = HotsheetTimeFrequencies.DEFAULT,
    val cityMaximumSelection: Int = 0,
    val cities: List<CityAreasKey> = emptyList(),
    val listingCategories: List<ListingCategoryKey> = emptyList()
) {

    /**
     * Only the limit decides: a config with cities but a limit of 0 is still empty.
     */
    fun isEmpty(): Boolean {
        return cityMaximumSelection == 0
    }
}
