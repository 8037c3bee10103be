package com.quanelor.localdatasource_old.agent

import androidx.annotation.Keep

/**
 * Model that is used to save the AgentListingConfig on the cache.
 */

@Keep
data class AgentListingConfigLocalEntity(
    val label: String,
    val groupKeys: List<String>
)
