/*
 * Filters the locally stored stats tab configs down to those whose status groups all appear among
 * the groups collected from every agent listing config. That collected list is rebuilt on each
 * execute call.
 */
package com.quanelor.interactor_old.search.stats.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data_old.search.stats.StatsTabConfig
import com.quanelor.interactor_old.datasource.local.agent.AgentListingConfigLocalDataSource
import com.quanelor.interactor_old.datasource.local.search.stats.StatsTabConfigLocalDataSource
import com.quanelor.interactor_old.search.stats.GetListingAgentStatsTabConfigsInteractor

internal class GetListingAgentStatsTabConfigsInteractorImpl(
        private val statsTabConfigLocalDataSource: StatsTabConfigLocalDataSource,
        private val agentListingConfigLocalDataSource: AgentListingConfigLocalDataSource
) : GetListingAgentStatsTabConfigsInteractor{
    override fun execute(): List<StatsTabConfig> {
        val supportedListingStatuses = convertAgentListingConfigToSupportedListingStatusGroupList()

        // Because the check uses containsAll, a tab with no groups always passes, and a tab with
        // groups X and Y is dropped when only X is supported.
        return statsTabConfigLocalDataSource.getAll().filter { statsTabConfig ->
            supportedListingStatuses.containsAll(statsTabConfig.groups)
        }
    }

    private fun convertAgentListingConfigToSupportedListingStatusGroupList(): List<ListingStatusGroup> {
        // Groups that appear in several agent configs are added more than once, which does not
        // change the containsAll result.
        val listingGroups = mutableListOf<ListingStatusGroup>()
        agentListingConfigLocalDataSource.getAll().forEach { agentListingConfig ->
            listingGroups.addAll(agentListingConfig.groups)
        }
        return listingGroups
    }
}
