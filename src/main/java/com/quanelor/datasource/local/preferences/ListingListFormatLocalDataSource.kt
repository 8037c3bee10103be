/*
 * Declares reading the stored listing list format, falling back to NEW by default, and replacing
 * or clearing it.
 */
package com.quanelor.datasource.local.preferences

import com.quanelor.data.searchresult.ListingListFormat

interface ListingListFormatLocalDataSource {

    fun getListingListFormat(format : ListingListFormat = ListingListFormat.NEW) : ListingListFormat
    fun updateListingListFormat(listingListFormat : ListingListFormat)
    fun clear()
}
