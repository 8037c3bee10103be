/*
 * Models the listing sort or filter choices as a sealed hierarchy of Serializable data classes,
 * each carrying a string key. Each fixed option supplies a default key, while Other takes any key.
 */
package com.quanelor.data_old.sortfilter

import java.io.Serializable

sealed class ListingSortFilterType(
    open val key: String
): Serializable {

    /**
     * Data classes compare by key, so any two Price() instances are equal.
     */
    data class Price(
        override val key: String = "PRICE"
    ) : ListingSortFilterType(key)

    data class LivingArea(
        override val key: String = "LIVING_AREA"
    ) : ListingSortFilterType(key)

    data class ListingDate(
        override val key: String = "LISTING_DATE"
    ) : ListingSortFilterType(key)

    data class StatusChangeDate(
        override val key: String = "STATUS_CHANGE_DATE"
    ) : ListingSortFilterType(key)

    data class Address(
        override val key: String = "ADDRESS"
    ) : ListingSortFilterType(key)

    /**
     * The default key is "DATE", which does not follow the class name.
     */
    data class FavoriteDate(
        override val key: String = "DATE"
    ) : ListingSortFilterType(key)

    data class Distance(
        override val key: String = "DISTANCE"
    ) : ListingSortFilterType(key)


    /**
     * Other is the only subtype without a default, so every key outside the fixed set must be
     * passed in.
     */
    data class Other constructor(
        override val key: String
    ) : ListingSortFilterType(key)

}
