/*
 * Contract that returns the stats tab configurations available for a search mode.
 */
package com.quanelor.interactor_old.search.stats

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.stats.StatsTabConfig

interface GetStatsTabConfigsInteractor {
    fun execute(searchMode: SearchMode): List<StatsTabConfig>
}
