/*
 * Chooses one stats tab configuration for a search mode from the list the configs interactor
 * returns, falling back to a default-built config when that list is empty.
 */
package com.quanelor.interactor_old.search.stats.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.stats.StatsTabConfig
import com.quanelor.interactor_old.search.stats.GetDefaultStatsTabConfigInteractor
import com.quanelor.interactor_old.search.stats.GetStatsTabConfigsInteractor

internal class GetDefaultStatsTabConfigInteractorImpl(private val getStatsTabConfigsInteractor: GetStatsTabConfigsInteractor)
    : GetDefaultStatsTabConfigInteractor {
    override fun execute(searchMode: SearchMode): StatsTabConfig {
        val statsTabConfigs = getStatsTabConfigsInteractor.execute(searchMode)
        if (searchMode == SearchMode.AGENT_LISTINGS) {
            // In agent-listings mode the first config in list order with any sold group wins; if
            // none has one, the code falls through to the first config.
            for (config in statsTabConfigs) {
                for (group in config.groups) {
                    if (group.type == ListingStatusGroupType.SOLD) {
                        return config
                    }
                }
            }
        }
        return statsTabConfigs.firstOrNull() ?: StatsTabConfig()
    }
}
