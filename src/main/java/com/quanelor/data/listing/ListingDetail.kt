/*
 * Holds a serializable listing detail and derives agent and open-house lists from its modules.
 * Each list property takes the first module config of one subtype, or an empty list if none
 * exists; the showing agent is then found among those agents.
 */
package com.quanelor.data.listing

import com.quanelor.data.listing.listingedit.EditableField
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.data.user.agent.Agent
import kotlinx.serialization.Serializable

@Serializable
data class ListingDetail(
    val summary: ListingSummary = ListingSummary(),
    val options: List<ListingOption> = emptyList(),
    val modules: List<ListingModuleConfig> = emptyList(),
    val editableFields: List<EditableField> = emptyList(),
    val sources: SourceInfo = SourceInfo(),
    val version: String = "",
    private val showingDefaultAgentId: String = "",
) {
    val showingRequestAgent: Agent
        get() {
            if (showingDefaultAgentId.isNotEmpty()) {
                // Listers come before sellers, so a lister wins when both share the id; matching
                // ignores case.
                val allAgents = listingAgents + sellingAgents
                val showingRequestAgent =
                    allAgents.find { it.boardAgentId.equals(showingDefaultAgentId, true) }
                if (showingRequestAgent != null) {
                    return showingRequestAgent
                }
            }
            // An empty id or no match gives a default Agent instead of null.
            return Agent()
        }

    val listingAgents: List<Agent>
        get() {
            return modules.filterIsInstance<ListingModuleConfig.AgentListerConfig>()
                .firstOrNull()?.agents ?: emptyList()
        }

    val sellingAgents: List<Agent>
        get() {
            return modules.filterIsInstance<ListingModuleConfig.AgentSellerConfig>()
                .firstOrNull()?.agents ?: emptyList()
        }

    val openHouses: List<OpenHouse>
        get() {
            return modules.filterIsInstance<ListingModuleConfig.OpenHouseConfig>()
                .firstOrNull()?.openHouses ?: emptyList()
        }

    /**
     * Only modules count here; a filled summary with no modules still reads as empty.
     */
    val isEmptyDetails: Boolean
        get() = modules.isEmpty()

}
