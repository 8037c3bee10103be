package com.alsavia.ui.utils

import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.alsavia.DefaultApp

/**
 * Interprets a list of selected listing-type values, each starting with a category code followed
 * by "||", against the values known for a category.
 */
class ListingTypeSelectedValues(private val selectedValues: List<String>) {

    /**
     * An empty selection with a category that has no values counts as all selected. A non-empty
     * selection with no category values does not.
     */
    fun isAllListingTypeSelectedForCategory(listingCategoryKey: ListingCategoryKey): Boolean {
        var isAllTypesforCategorySelected = true

        val listingTypeValuesForSelectedCategories =
            DefaultApp.getListingTypeValuesForCategory(listingCategoryKey)

        if (listingTypeValuesForSelectedCategories.isEmpty() && selectedValues.isNotEmpty()) {
            isAllTypesforCategorySelected = false
        } else {
            listingTypeValuesForSelectedCategories.forEach {
                // Any category value missing from the selection makes the result false.
                if (!selectedValues.contains(it)) {
                    isAllTypesforCategorySelected = false
                    return@forEach
                }
            }
        }

        return isAllTypesforCategorySelected
    }

    fun getCategoryCodeForSelectedValues(): List<ListingCategoryKey> {
        // For example, "A||x" and "A||y" give the single key "A". A value without "||" is used
        // whole as the code.
        val categories = selectedValues.map { ListingCategoryKey(it.split("||")[0]) }.distinct()

        return categories
    }
}
