package com.alsavia.ui.listingInfo.components.listingedit

import java.io.Serializable

/**
 * What an edit screen edits: one field of one listing version, with the label, starting value and
 * hint to show. Passed as a navigation argument, hence Serializable.
 */
data class ListingEditConfig(
    val listingId: String,
    val listingVersion: String,
    val fieldKey: String,
    val fieldLabel: String,
    val fieldValue: Any,
    val fieldHint: String,
) : Serializable
