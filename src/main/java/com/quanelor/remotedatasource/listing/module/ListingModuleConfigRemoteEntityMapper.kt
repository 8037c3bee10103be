/*
 * Chooses the module mapper for a raw config by its "k" string and returns that mapper's
 * ListingModuleConfig, passing the whole config map on. The three mappers that need collaborators
 * are injected through the constructor, while every other branch creates its mapper fresh on each
 * call.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class ListingModuleConfigRemoteEntityMapper(
    private val documentsConfigRemoteEntityMapper: DocumentsConfigRemoteEntityMapper,
    private val agentListerConfigRemoteEntityMapper: AgentListerConfigRemoteEntityMapper,
    private val agentSellerConfigRemoteEntityMapper: AgentSellerConfigRemoteEntityMapper
) {
    fun toModuleConfig(config: Map<String, Any?>): ListingModuleConfig {
        // Matching is exact and case-sensitive, and "realist" maps to the off-market config; an
        // unknown or absent kind falls to EmptyConfig instead of throwing, so a new kind needs its
        // own branch here.
        return when (RemoteServiceUtil.getKeyValueAsString("k", config, "")) {
            "priv_notes" -> PrivatesNotesConfigRemoteEntityMapper().toPrivatesNotesConfig(config)
            "kv_list" -> MultipleTableConfigRemoteEntityMapper().toMultipleTableConfig(config)
            "map" -> MapConfigRemoteEntityMapper().toMapConfig(config)
            "calc" -> CalculatorConfigRemoteEntityMapper().toCalculatorConfig(config)
            "text" -> TextConfigRemoteEntityMapper().toTextConfig(config)
            "files" -> documentsConfigRemoteEntityMapper.toDocumentsConfig(config)
            "table" -> DynamicTableConfigRemoteEntityMapper().toDynamicTableConfig(config)
            "open_house" -> OpenHouseConfigRemoteEntityMapper().toOpenHouseConfig(config)
            "history" -> HistoryConfigRemoteEntityMapper().toHistoryConfig(config)
            "realist" -> OffMarketConfigRemoteEntityMapper().toOffMarketConfig(config)
            "agent_lister" -> agentListerConfigRemoteEntityMapper.toAgentListerConfig(config)
            "agent_seller" -> agentSellerConfigRemoteEntityMapper.toAgentSellerConfig(config)
            else -> ListingModuleConfig.EmptyConfig()
        }
    }
}
