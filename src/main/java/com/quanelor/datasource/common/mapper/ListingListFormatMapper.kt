/*
 * Maps the listing list format to and from its string form, where only the exact lowercase
 * "legacy" reads as LEGACY and every other string, such as "Legacy", reads as NEW.
 */
package com.quanelor.datasource.common.mapper

import com.quanelor.data.searchresult.ListingListFormat

class ListingListFormatMapper {

    fun toModel(value: String): ListingListFormat {
        return if (value == "legacy") { ListingListFormat.LEGACY } else { ListingListFormat.NEW }
    }

    fun toValue(listingListFormat: ListingListFormat): String {
        return if (listingListFormat == ListingListFormat.LEGACY) { "legacy" } else { "new" }
    }
}
