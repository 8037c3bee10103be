/*
 * Pairs a listing id with the id that replaces it.
 */
package com.quanelor.data.listing

data class ListingIdChange(
    val listingId: String,
    val newListingId: String,
)
