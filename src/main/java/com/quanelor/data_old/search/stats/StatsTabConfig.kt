package com.quanelor.data_old.search.stats

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

/**
 * Один таб пресета статистики — название (`label`) и набор статусных
 * групп (`ListingStatusGroup`), собранных под этот таб.
 */
data class StatsTabConfig(
    val label: String = "",
    val groups: List<ListingStatusGroup> = emptyList()
) {
    /**
     * Both conditions must hold: a blank label with groups is not empty, and a no-argument
     * StatsTabConfig() is empty.
     */
    val isEmpty: Boolean get() = label.isBlank() && groups.isEmpty()

    /**
     * true, если в табе есть хотя бы одна активная статусная группа.
     */
    fun hasActive(): Boolean = groups.any { it.type == ListingStatusGroupType.ACTIVE }
}
