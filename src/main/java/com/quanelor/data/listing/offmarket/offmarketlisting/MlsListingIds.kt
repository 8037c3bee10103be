/*
 * Serializable wrapper for a list of listing number strings, empty by default.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
data class MlsListingIds(val mlsListingNumbers : List<String> = emptyList())
{
    /**
     * Duplicate numbers are counted separately.
     */
    fun listingIdsCount():Int = mlsListingNumbers.size
    fun isEmpty():Boolean = mlsListingNumbers.isEmpty()
}
