/*
 * Counts the filters that a saved search's criteria apply. The criteria are copied into a mutable
 * map. If the map holds statuses, they are swapped for lookup keys from a translation interactor
 * resolved through Koin. The map is then handed to SearchCriteriaUtil in SAVED_SEARCH mode, and
 * its count is returned.
 */
package com.alsavia.ui.savedsearch.formatter.impl

import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.interactor.savedsearch.GetSavedSearchFilterCountInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import com.alsavia.ui.utils.SearchCriteriaUtil
import org.koin.java.KoinJavaComponent

class GetSavedSearchFilterCountInteractorImpl : GetSavedSearchFilterCountInteractor {
    override fun execute(searchCriterias: SearchCriterias): Int {
        // The copy lets the statuses entry be replaced without changing the caller's criteria.
        val searchCriteriaMap = searchCriterias.toMap().toMutableMap()
        // The safe cast yields null when the value is not a List, which skips the translation
        // below.
        val requestStatusesKey = RemoteServiceUtil.getKeyValueAsList(
            GetListingsCommon.RequestKey.STATUSES.key,
            searchCriteriaMap
        ) as? List<String>
        // Status keys are translated to lookup keys before counting the filters
        if (!requestStatusesKey.isNullOrEmpty()) {
            // The interactor is looked up from Koin on each call, not held as a field.
            val listingMatrixStatusesAsArrayList = KoinJavaComponent.inject<TranslateStatusKeyToLookupKeyInteractor>(TranslateStatusKeyToLookupKeyInteractor::class.java).value.execute(requestStatusesKey)
            searchCriteriaMap[GetListingsCommon.RequestKey.STATUSES.key] = listingMatrixStatusesAsArrayList
        }

        return SearchCriteriaUtil.getCriteriaFilterCount(
            SearchMode.SAVED_SEARCH,
            null,
            searchCriteriaMap,
            false,
            false
        )
    }
}
