/*
 * Supplies stats tab configurations by passing the call straight to the local data source, with no
 * filtering, sorting or caching, so order and contents match getAll exactly.
 */
package com.quanelor.interactor.search.stats.impl

import com.quanelor.data.search.stats.StatsTabConfig
import com.quanelor.datasource.local.search.stats.StatsTabConfigLocalDataSource
import com.quanelor.interactor.search.stats.GetStatsTabConfigsInteractor

class GetStatsTabConfigsInteractorImpl(private val statsTabConfigLocalDataSource: StatsTabConfigLocalDataSource) :
    GetStatsTabConfigsInteractor {
    override fun execute(): List<StatsTabConfig> {
        return statsTabConfigLocalDataSource.getAll()
    }
}
