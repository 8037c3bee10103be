package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.listing.ListingSummary

/**
 * Keeps input order and duplicates; an empty list gives an empty list.
 */
fun List<ListingSummary>.getListingIds(): List<String> = map { item -> item.id }
