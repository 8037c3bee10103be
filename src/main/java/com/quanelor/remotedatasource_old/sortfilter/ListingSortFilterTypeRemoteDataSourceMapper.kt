/*
 * Maps a sort or filter key string back to its ListingSortFilterType, and keeps keys it does not
 * recognise.
 */
package com.quanelor.remotedatasource_old.sortfilter

import com.quanelor.data_old.sortfilter.ListingSortFilterType

class ListingSortFilterTypeRemoteDataSourceMapper {
    fun fromKey(key: String): ListingSortFilterType {
        // Each branch builds a throwaway instance to read its key. An unmatched key, such as
        // "foo", becomes Other("foo") instead of failing.
        return when (key) {
            ListingSortFilterType.Price().key -> ListingSortFilterType.Price()
            ListingSortFilterType.Address().key -> ListingSortFilterType.Address()
            ListingSortFilterType.LivingArea().key -> ListingSortFilterType.LivingArea()
            ListingSortFilterType.StatusChangeDate().key -> ListingSortFilterType.StatusChangeDate()
            ListingSortFilterType.ListingDate().key -> ListingSortFilterType.ListingDate()
            ListingSortFilterType.Distance().key -> ListingSortFilterType.Distance()
            else -> ListingSortFilterType.Other(key)
        }
    }
}
