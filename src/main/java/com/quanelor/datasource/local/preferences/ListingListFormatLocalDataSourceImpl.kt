/*
 * Keeps the listing list format as a mapped string under one key in a dedicated settings store. It
 * converts through ListingListFormatMapper both when writing and when reading back.
 */
package com.quanelor.datasource.local.preferences

import com.quanelor.data.searchresult.ListingListFormat
import com.quanelor.datasource.common.mapper.ListingListFormatMapper
import com.russhwolf.settings.Settings

public class ListingListFormatLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : ListingListFormatLocalDataSource {

    override fun getListingListFormat(format : ListingListFormat) : ListingListFormat  {
        // The fallback format is first turned into its string form. When nothing is stored, that
        // string then goes through toModel just as a saved value would.
        return ListingListFormatMapper().toModel(settingsFactory.create(DATA_SOURCE_NAME)
            .getString(LISTING_LIST_FORMAT_KEY, ListingListFormatMapper().toValue(format)))
    }

    override fun updateListingListFormat(listingListFormat : ListingListFormat)  {
        settingsFactory.create(DATA_SOURCE_NAME).putString(LISTING_LIST_FORMAT_KEY, ListingListFormatMapper().toValue(listingListFormat))
    }

    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }

    companion object {
        private const val LISTING_LIST_FORMAT_KEY = "listing_list_format"

        private const val DATA_SOURCE_NAME = "listing_list_format_db"
    }
}
