/*
 * Contract that returns a list of stats tab configurations, taking no input.
 */
package com.quanelor.interactor_old.search.stats

import com.quanelor.data_old.search.stats.StatsTabConfig

interface GetListingAgentStatsTabConfigsInteractor {
    fun execute(): List<StatsTabConfig>
}
