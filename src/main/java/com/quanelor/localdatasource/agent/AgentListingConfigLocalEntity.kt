/*
 * Stored JSON shape of one agent config: its label and group keys.
 */
package com.quanelor.localdatasource.agent

data class AgentListingConfigLocalEntity(
        val label: String,
        val groupKeys: List<String>
)
