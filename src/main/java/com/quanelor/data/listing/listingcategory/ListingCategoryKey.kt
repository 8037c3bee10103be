/*
 * Serializable wrapper for a category key string, empty by default.
 */
package com.quanelor.data.listing.listingcategory

import kotlinx.serialization.Serializable

@Serializable
data class ListingCategoryKey(val value: String = "")
