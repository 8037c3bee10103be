/*
 * Keeps the default category keys as one colon-joined string in private preferences, while
 * category lookups come only from the cache wrapper. saveDefaults and getDefaults write and read
 * that single entry.
 */
package com.quanelor.localdatasource_old.refvalues

import android.content.Context
import com.quanelor.data.listing.listingcategory.ListingCategory
import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.interactor_old.datasource.local.refvalues.CategoriesLocalDataSource
import com.quanelor.interactor_old.utility.CacheHelperWrapper

class CategoriesLocalDataSourceImpl(
    private val context: Context,
    private val cacheHelperWrapper: CacheHelperWrapper
) : CategoriesLocalDataSource {
    companion object {
        private const val SEPARATOR         = ":"
        private const val DEFAULTS_CATEGORIES   = "DEFAULTS_CATEGORIES"
    }

    /**
     * [A, B] is stored as "A:B" and an empty list as "". A value containing ":" would read back as
     * extra keys.
     */
    override fun saveDefaults(defaults: List<ListingCategoryKey>) {
        val categoriesStore = context.getSharedPreferences("categoriesStoreName", Context.MODE_PRIVATE)
        with (categoriesStore.edit()) {
            putString(DEFAULTS_CATEGORIES, defaults.map { it.value }.joinToString(SEPARATOR))
            apply()
        }
    }
    /**
     * A missing or empty entry gives an empty list instead of [ListingCategoryKey("")], which
     * splitting "" would produce.
     */
    override fun getDefaults(): List<ListingCategoryKey> {
        return context.getSharedPreferences("categoriesStoreName", Context.MODE_PRIVATE)
            .getString(DEFAULTS_CATEGORIES, "")
            ?.takeIf { it.isNotEmpty() }
            ?.split(SEPARATOR)
            ?.map { ListingCategoryKey(it) }
            ?: listOf()
    }
    override fun getAllListingCategories(): List<ListingCategory> = cacheHelperWrapper.getAllListingCategories()
    /**
     * Scans the cached list on each call. An unknown key returns a default-constructed
     * ListingCategory, never null.
     */
    override fun getListingCategory(key: ListingCategoryKey): ListingCategory = cacheHelperWrapper.getAllListingCategories().firstOrNull { it.key == key } ?: ListingCategory()
}
