/*
 * Holds the stats tab configurations for a search mode as observable LiveData, which stays empty
 * until initStatTabConfigs runs the interactor.
 */
package com.alsavia.ui.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.stats.StatsTabConfig
import com.quanelor.interactor_old.search.stats.GetStatsTabConfigsInteractor
import com.alsavia.ui.common.BaseViewModelZ

class StatsTabConfigsViewModel(
    private val getStatsTabConfigsInteractor: GetStatsTabConfigsInteractor
) : BaseViewModelZ() {

    private val _statsTabConfigs = MutableLiveData<List<StatsTabConfig>>()
    val statsTabConfigs: LiveData<List<StatsTabConfig>> = _statsTabConfigs

    fun initStatTabConfigs(searchMode: SearchMode) {
        // postValue hands the list to the main thread, so this may run off it; observers get it
        // later, and only the latest of quick repeated posts.
        _statsTabConfigs.postValue(getStatsTabConfigsInteractor.execute(searchMode))
    }
}
