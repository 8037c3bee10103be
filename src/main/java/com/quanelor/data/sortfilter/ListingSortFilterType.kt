/*
 * Lists sort types as data subclasses that each carry a string key. Every named type has a fixed
 * default key, while Other takes any key.
 */
package com.quanelor.data.sortfilter

import java.io.Serializable

sealed class ListingSortFilterType(open val key: String) : Serializable {
    data class Price(override val key: String = "PRICE") : ListingSortFilterType(key)
    data class Address(override val key: String = "ADDRESS") : ListingSortFilterType(key)
    data class LivingArea(override val key: String = "LIVING_AREA") : ListingSortFilterType(key)
    data class StatusChangeDate(override val key: String = "STATUS_CHANGE_DATE") :
        ListingSortFilterType(key)

    data class ListingDate(override val key: String = "LISTING_DATE") : ListingSortFilterType(key)
    data class Distance(override val key: String = "DISTANCE") : ListingSortFilterType(key)
    /**
     * Other has no default key, so the caller must supply one. Two Other values are equal only
     * when their keys match.
     */
    data class Other(override val key: String) : ListingSortFilterType(key)
}
