/*
 * Lookups of cached listing categories, area and city labels, and the areas of a city; the keys
 * passed in may be null.
 */
package com.quanelor.interactor_old.utility

import com.quanelor.data.listing.listingcategory.ListingCategory
import com.quanelor.data_old.city.CityKey
import com.quanelor.data_old.city.area.Area
import com.quanelor.data_old.city.area.AreaKey

interface CacheHelperWrapper {
    fun getAllListingCategories(): List<ListingCategory>
    fun getAreaLabel(areaKey: AreaKey?): String
    fun getCityLabel(cityKey: CityKey?): String
    fun getAreasForCity(cityKey: CityKey?): List<Area>
}
