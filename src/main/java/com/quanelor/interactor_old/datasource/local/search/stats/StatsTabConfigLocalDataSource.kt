/*
 * Local store for a list of stats tab configs, written by update and read whole by getAll.
 */
package com.quanelor.interactor_old.datasource.local.search.stats

import com.quanelor.data_old.search.stats.StatsTabConfig

interface StatsTabConfigLocalDataSource {

    fun getAll(): List<StatsTabConfig>

    fun update(statsTabConfigs: List<StatsTabConfig>)

    fun clean()
}
