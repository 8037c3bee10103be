/*
 * Local listing category store that lists all categories, fetches one by key, and reads or saves a
 * separate list of default category keys.
 */
package com.quanelor.interactor_old.datasource.local.refvalues

import com.quanelor.data.listing.listingcategory.ListingCategory
import com.quanelor.data.listing.listingcategory.ListingCategoryKey

interface CategoriesLocalDataSource {
    fun getAllListingCategories(): List<ListingCategory>
    fun getListingCategory(key: ListingCategoryKey): ListingCategory
    fun getDefaults(): List<ListingCategoryKey>
    fun saveDefaults(defaults: List<ListingCategoryKey>)
}
