/*
 * Chooses the source of stats tab configs. Consumer apps, and any mode other than agent listings,
 * get every locally stored config, while non-consumer apps in agent-listings mode get the
 * agent-filtered list.
 */
package com.quanelor.interactor_old.search.stats.impl

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.stats.StatsTabConfig
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor_old.datasource.local.search.stats.StatsTabConfigLocalDataSource
import com.quanelor.interactor_old.search.stats.GetListingAgentStatsTabConfigsInteractor
import com.quanelor.interactor_old.search.stats.GetStatsTabConfigsInteractor

class GetStatsTabConfigsInteractorImpl(private val statsTabConfigLocalDataSource: StatsTabConfigLocalDataSource,
                                       private val getListingAgentStatsTabConfigsInteractor: GetListingAgentStatsTabConfigsInteractor,
                                       private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor) : GetStatsTabConfigsInteractor {
    override fun execute(searchMode: SearchMode): List<StatsTabConfig> {
        // For a consumer app in agent-listings mode, isConsumer short-circuits the check and all
        // stored configs are returned. The app config is read afresh on every call.
        return if (getCurrentApplicationConfigInteractor.execute().isConsumer() || searchMode != SearchMode.AGENT_LISTINGS) {
            statsTabConfigLocalDataSource.getAll()
        } else {
            getListingAgentStatsTabConfigsInteractor.execute()
        }
    }
}
