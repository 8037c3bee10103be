/*
 * Describes a listing type by label, value and category, all of which may be null.
 */
package com.quanelor.data

data class ListingType(
    val label: String?,
    val value: String?,
    val category: String?
)
