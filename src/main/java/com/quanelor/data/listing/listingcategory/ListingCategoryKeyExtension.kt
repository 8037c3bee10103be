@file:JvmName("ListingCategoryKeyKt")

package com.quanelor.data.listing.listingcategory

/**
 * The raw values of the keys, in order.
 */
fun List<ListingCategoryKey>.toValues(): List<String> = map { it.value }
