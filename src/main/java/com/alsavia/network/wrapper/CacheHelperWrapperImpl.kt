/*
 * Adapts the app's CacheHelper singleton to the CacheHelperWrapper interface, passing each key's
 * raw value (or null) through and turning null labels into empty strings, so label callers always
 * get a non-null String.
 */
package com.alsavia.network.wrapper

import com.quanelor.data.listing.listingcategory.ListingCategory
import com.quanelor.data_old.city.CityKey
import com.quanelor.data_old.city.area.Area
import com.quanelor.data_old.city.area.AreaKey
import com.quanelor.interactor_old.utility.CacheHelperWrapper
import com.alsavia.ui.common.CacheHelper

class CacheHelperWrapperImpl : CacheHelperWrapper {
    override fun getCityLabel(cityKey: CityKey?): String {
        return CacheHelper.getInstance().getCityLabel(cityKey?.value) ?: ""
    }

    override fun getAreaLabel(areaKey: AreaKey?): String {
        return CacheHelper.getInstance().getAreaLabel(areaKey?.value) ?: ""
    }

    override fun getAreasForCity(cityKey: CityKey?): List<Area> {
        // toList builds a List from whatever collection the cache returns for this city.
        return CacheHelper.getInstance().getAreasForCity(cityKey?.value).toList()
    }

    override fun getAllListingCategories(): List<ListingCategory> {
        return CacheHelper.getInstance().getListingCategories()
    }
}
