/*
 * Declares the contract for fetching every stats tab configuration as a list.
 */
package com.quanelor.interactor.search.stats

import com.quanelor.data.search.stats.StatsTabConfig

interface GetStatsTabConfigsInteractor {
    fun execute(): List<StatsTabConfig>
}
