/*
 * Describes a status by optional label and color; isDefault is false unless set.
 */
package com.quanelor.data

data class ListingGenericStatus(
    val label: String?,
    val color: Int?,
    val isDefault: Boolean = false
)
