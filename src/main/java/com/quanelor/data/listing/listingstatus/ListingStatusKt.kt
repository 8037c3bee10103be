/*
 * Maps each listing status to its key, keeping order; an empty list gives an empty list.
 */
@file:JvmName("ListingStatusKt")

package com.quanelor.data.listing.listingstatus

fun List<ListingStatus>.toKeys(): List<String> =
    map { status ->
        status.key
    }
