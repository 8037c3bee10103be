/*
 * Callbacks the hotsheet summary uses to open the city and listing category pickers with their
 * current selections, the results for a hotsheet type, and the instructions.
 */
package com.alsavia.ui.hotSheet.summary

import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.hotsheet.HotsheetType

interface HotsheetEventListener {
    fun openCityPicker(selections: List<CityAreasKey>, maximumSelection: Int)
    fun openListingCategoryPicker(selections: List<ListingCategoryKey>)
    fun openHotsheetResults(type: HotsheetType, criteria: Map<String, *>)
    fun openInstructions()
}
