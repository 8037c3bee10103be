/*
 * Category with a key and display label, valid only when both are non-blank.
 */
package com.quanelor.data.listing.listingcategory

import kotlinx.serialization.Serializable

@Serializable
data class ListingCategory(
    val key: ListingCategoryKey = ListingCategoryKey(),
    val label: String = ""
) {
    fun isValid(): Boolean = key.value.isNotBlank() && label.isNotBlank()
}
