package com.quanelor.localdatasource.search.stats

/**
 * Represents the stored configuration of a stats tab
 */
data class StatsTabConfigLocalEntity(
    val label: String,
    val groupKeys: List<String>
)
