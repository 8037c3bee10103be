/*
 * Builds the documents module config: common title, state and analytics key from BaseConfigMapper,
 * plus a document list built from the array under d, each entry passed to the injected
 * DocumentRemoteEntityMapper.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.Document
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class DocumentsConfigRemoteEntityMapper(
    private val documentRemoteEntityMapper: DocumentRemoteEntityMapper
) : BaseConfigMapper() {

    fun toDocumentsConfig(config: Map<String, Any?>): ListingModuleConfig.DocumentsConfig {
        return ListingModuleConfig.DocumentsConfig(
            title = getTitle(config),
            state = getModuleState(config),
            analyticsKey = getAnalyticsKey(config),
            documents = parseDocuments(config)
        )
    }

    private fun parseDocuments(config: Map<String, Any?>): List<Document> {
        // Elements that are not maps are dropped, so the documents list can be shorter than the
        // raw array.
        return RemoteServiceUtil.toArray(config["d"])
            .filterIsInstance<Map<String, Any?>>()
            .map { documentRemoteEntityMapper.toDocument(it) }
    }

}
