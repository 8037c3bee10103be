/*
 * Picks the mapper for a remote module entry by reading its "k" string, and returns that mapper's
 * ListingModuleConfig. Three mappers are injected through the constructor and reused across calls;
 * every other branch creates a new mapper instance for each entry. An entry whose key matches no
 * branch gets an EmptyConfig, so callers always receive a config object.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

internal class ListingModuleConfigRemoteEntityMapper(
    private val documentsConfigRemoteEntityMapper: DocumentsConfigRemoteEntityMapper,
    private val agentListerConfigRemoteEntityMapper: AgentListerConfigRemoteEntityMapper,
    private val agentSellerConfigRemoteEntityMapper: AgentSellerConfigRemoteEntityMapper,
) {

    /**
     * The whole entry is handed to the chosen mapper, not just its data part, because each mapper
     * reads title, state and analytics key from the top level itself.
     */
    fun toModuleConfig(config: RemoteServiceResponse) : ListingModuleConfig {
        val key = RemoteServiceUtil.getKeyValueAsString("k", config, "")
        // Matching is exact string equality, so "Map" or " map" falls through to the else branch.
        return when (key) {
            "priv_notes" -> {
                PrivatesNotesConfigRemoteEntityMapper().toPrivatesNotesConfig(config)
            }
            "kv_list" -> {
                MultipleTableConfigRemoteEntityMapper().toMultipleTableConfig(config)
            }
            "map" -> {
                MapConfigRemoteEntityMapper().toMapConfig(config)
            }
            "calc" -> {
                CalculatorConfigRemoteEntityMapper().toCalculatorConfig(config)
            }
            "text" -> {
                TextConfigRemoteEntityMapper().toTextConfig(config)
            }
            "files" -> {
                documentsConfigRemoteEntityMapper.toDocumentsConfig(config)
            }
            "table" -> {
                DynamicTableConfigRemoteEntityMapper().toDynamicTableConfig(config)
            }
            "open_house" -> {
                OpenHouseConfigRemoteEntityMapper().toOpenHouseConfig(config)
            }
            "history" -> {
                HistoryConfigRemoteEntityMapper().toHistoryConfig(config)
            }
            "realist" -> {
                OffMarketConfigRemoteEntityMapper().toOffMarketConfig(config)
            }
            "webview" -> {
                WebConfigRemoteEntityMapper().toWebViewConfig(config)
            }
            "agent_lister" -> {
                agentListerConfigRemoteEntityMapper.toAgentListerConfig(config)
            }
            "agent_seller" -> {
                agentSellerConfigRemoteEntityMapper.toAgentSellerConfig(config)
            }
            else -> {
                ListingModuleConfig.EmptyConfig()
            }
        }
    }
}
