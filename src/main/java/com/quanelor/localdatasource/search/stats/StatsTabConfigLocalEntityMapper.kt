/*
 * Builds the local entity of a StatsTabConfig from its label and each group's key, in order.
 */
package com.quanelor.localdatasource.search.stats

import com.quanelor.data.search.stats.StatsTabConfig

class StatsTabConfigLocalEntityMapper {

    fun toLocalEntity(statsTabConfig: StatsTabConfig) = StatsTabConfigLocalEntity(
        label = statsTabConfig.label,
        groupKeys = statsTabConfig.groups.map { it.key }
    )
}
