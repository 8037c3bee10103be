package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary

/**
 * Keeps input order and duplicates; an empty list gives an empty list.
 */
fun List<ListingSummary>.getListingIds(): List<String> = map { item -> item.id }

/**
 * The summary of each listing, in the same order.
 */
fun List<ListingDetail>.toListingSummaries(): List<ListingSummary> = map { item -> item.summary }
