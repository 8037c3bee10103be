/*
 * Serializable group of statuses with its own key, type, label, color and sharing flag.
 */
package com.quanelor.data.listing.listingstatus

import com.quanelor.data.common.Color
import kotlinx.serialization.Serializable

@Serializable
data class ListingStatusGroup(
    val key: String = "",
    val type: ListingStatusGroupType = ListingStatusGroupType.OTHER,
    val label: String = "",
    val color: Color = Color("000000"),
    val isShareable: Boolean = false,
    val statuses: List<ListingStatus> = listOf()
) {
    /**
     * Ignores type, color and isShareable, so a default-constructed group is empty.
     */
    fun isEmpty() = key.isBlank() && label.isBlank() && statuses.isEmpty()
}
