/*
 * Declares a local store of the StatsTabConfig list: read all, replace and clear.
 */
package com.quanelor.datasource.local.search.stats

import com.quanelor.data.search.stats.StatsTabConfig

interface StatsTabConfigLocalDataSource {
    fun getAll(): List<StatsTabConfig>

    fun update(statsTabConfigs: List<StatsTabConfig>)

    fun clean()
}
