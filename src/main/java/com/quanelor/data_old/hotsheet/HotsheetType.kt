/*
 * Models hotsheet kinds as a serializable sealed hierarchy: two stateless price-change kinds and
 * four listing-status kinds, each carrying ListingStatusGroup values. The price kinds hold no
 * state, so equals and hashCode treat any two objects of the same price kind as equal and hash
 * them alike.
 */
package com.quanelor.data_old.hotsheet

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import kotlinx.serialization.Serializable

@Serializable
sealed class HotsheetType {

    @Serializable
    class PriceDrop : HotsheetType()

    @Serializable
    class PriceIncrease : HotsheetType()

    // Listing statuses compare by identity; price types compare by kind only
    override fun equals(other: Any?): Boolean {
        /**
         * The branch follows the type of other, and the check on this decides the result:
         * PriceDrop().equals(PriceDrop()) yields true, while PriceDrop().equals(PriceIncrease())
         * yields false.
         */
        return when (other) {
            is ListingStatus -> {
                super.equals(other)
            }

            is PriceIncrease -> {
                this is PriceIncrease
            }

            is PriceDrop -> {
                this is PriceDrop
            }

            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return when (this) {
            is PriceDrop, is PriceIncrease -> javaClass.hashCode()
            else -> super.hashCode()
        }
    }

    @Serializable
    sealed class ListingStatus : HotsheetType() {
        abstract val groups: List<ListingStatusGroup>

        @Serializable
        data class Active(override val groups: List<ListingStatusGroup>) : ListingStatus()

        @Serializable
        data class Closed(override val groups: List<ListingStatusGroup>) : ListingStatus()

        @Serializable
        data class Pending(override val groups: List<ListingStatusGroup>) : ListingStatus()

        @Serializable
        data class ComingSoon(override val groups: List<ListingStatusGroup>) : ListingStatus()
    }
}
