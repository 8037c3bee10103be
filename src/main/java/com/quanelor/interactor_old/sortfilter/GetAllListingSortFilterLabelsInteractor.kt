/*
 * Contract for the sort options offered for a search mode. The second overload also takes a
 * favorite status, which can change the favorite-date option's text.
 */
package com.quanelor.interactor_old.sortfilter

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilterLabel

interface GetAllListingSortFilterLabelsInteractor {

    fun execute(searchMode: SearchMode): List<ListingSortFilterLabel>

    fun execute(
        searchMode: SearchMode,
        favoriteStatusType: FavoriteStatusType,
    ): List<ListingSortFilterLabel>

}
