package com.alsavia.data

/**
 * The subject and content to share listings with.
 */
data class ShareListingData(
    val subject: String?,
    val content: String?,
)
