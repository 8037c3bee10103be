/*
 * Contract for choosing a single stats tab configuration for a given search mode.
 */
package com.quanelor.interactor_old.search.stats

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.stats.StatsTabConfig

interface GetDefaultStatsTabConfigInteractor {
    fun execute(searchMode: SearchMode): StatsTabConfig
}
