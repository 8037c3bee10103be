/*
 * Contract that turns a ListingSortFilter into display text; the overload also receives a
 * FavoriteStatusType.
 */
package com.quanelor.interactor_old.sortfilter

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data_old.sortfilter.ListingSortFilter

interface GetListingSortFilterSelectionLabelInteractor {

    fun execute(listingSortFilter: ListingSortFilter): String

    fun execute(
        listingSortFilter: ListingSortFilter,
        favoriteStatusType: FavoriteStatusType,
    ): String

}
