/*
 * Builds the documents module config: BaseConfig supplies the header fields, and the injected
 * DocumentRemoteEntityMapper maps each entry of the "d" array to a Document.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.Document
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class DocumentsConfigRemoteEntityMapper(
    private val documentRemoteEntityMapper: DocumentRemoteEntityMapper
) : BaseConfig() {
    fun toDocumentsConfig(config: Map<String, Any?>): ListingModuleConfig.DocumentsConfig = ListingModuleConfig.DocumentsConfig(
        title = getTitle(config),
        state = getModuleState(config),
        analyticsKey = getAnalyticsKey(config),
        documents = parseDocuments(config)
    )

    /**
     * Non-Map entries are skipped, so a malformed item shortens the list instead of failing the
     * whole module.
     */
    private fun parseDocuments(config: Map<String, Any?>): List<Document> = RemoteServiceUtil.toArray(config["d"])
        .filterIsInstance<Map<String, Any?>>()
        .map { documentRemoteEntityMapper.toDocument(it) }
}
