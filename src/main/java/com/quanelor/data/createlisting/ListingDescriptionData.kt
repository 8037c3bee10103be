/*
 * Holds a listing's clip and description text, both defaulting to empty strings.
 */
package com.quanelor.data.createlisting

data class ListingDescriptionData(
    val clip: String = "",
    val description: String = ""
)
