package com.quanelor.data.listing

import java.io.Serializable
import java.util.Date

/**
 * Date - with a type of date given by the key.
 */
data class ListingDate(val key: String, val date: Date) : Serializable
