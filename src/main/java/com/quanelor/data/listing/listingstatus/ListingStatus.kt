/*
 * Serializable key and label pair; isEmpty holds only when both are blank or whitespace.
 */
package com.quanelor.data.listing.listingstatus

import kotlinx.serialization.Serializable

@Serializable
data class ListingStatus(
    val key: String = "",
    val label: String = ""
) {
    fun isEmpty() = key.isBlank() && label.isBlank()
}
