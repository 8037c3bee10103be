/*
 * Turns one raw listing payload map into a ListingDetail, delegating the summary to the injected
 * summary mapper and building options, modules, editable fields and sources from their own keys.
 * List-valued keys go through RemoteServiceUtil.toArray, drop each element that is not a map, and
 * map the rest one by one. Source info is parsed twice, once for the sources field and once for
 * the module appended at the end of the module list.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingOption
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.SourceInfo
import com.quanelor.data.listing.listingedit.EditableField
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource_old.listing.listingedit.editablefield.EditableFieldRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.module.ListingModuleConfigRemoteEntityMapper

internal class ListingDetailRemoteEntityMapper(
    private val listingSummaryRemoteEntityMapper: ListingSummaryRemoteEntityMapper,
    private val listingModuleConfigRemoteEntityMapper: ListingModuleConfigRemoteEntityMapper
) {

    fun toListing(data: Map<String, Any?>): ListingDetail {
        return ListingDetail(
            summary = listingSummaryRemoteEntityMapper.toListingSummary(data),
            options = toOptions(data),
            modules = toModules(data),
            editableFields = toEditableFields(data),
            sources = toSourceInfo(data),
            version = RemoteServiceUtil.getKeyValueAsString("ver", data, ""),
            showingDefaultAgentId = RemoteServiceUtil.getKeyValueAsString("shw_a", data, "")
        )
    }

    private fun toOptions(data: Map<String, Any?>): List<ListingOption> {
        // The option and editable-field mappers are created per element, unlike the injected
        // module mapper.
        return RemoteServiceUtil.toArray(data["toolbar"])
            .mapNotNull { it as? Map<String, Any?> }
            .map { ListingOptionRemoteEntityMapper().toListingOption(it) }
    }

    private fun toModules(data: Map<String, Any?>): List<ListingModuleConfig> {
        val modules = RemoteServiceUtil.toArray(data["modu"])
            .mapNotNull { it as? Map<String, Any?> }
            .mapTo(mutableListOf()) { listingModuleConfigRemoteEntityMapper.toModuleConfig(it) }
        // A SourcesConfig module is always appended after the parsed ones, so the list has at
        // least one entry even when "modu" yields nothing.
        modules.add(ListingModuleConfig.SourcesConfig(sourceInfo = toSourceInfo(data)))
        return modules.toList()
    }

    private fun toSourceInfo(data: Map<String, Any?>): SourceInfo {
        val src = RemoteServiceUtil.getKeyValueAsMap("src", data) ?: mapOf()
        return SourceInfoRemoteEntityMapper().toSourceInfo(src)
    }

    private fun toEditableFields(data: Map<String, Any?>): List<EditableField> {
        // Editable fields read the "mod" key, which is distinct from the "modu" key used for
        // modules.
        return RemoteServiceUtil.toArray(data["mod"])
            .mapNotNull { it as? Map<String, Any?> }
            .map { EditableFieldRemoteEntityMapper().toEditableField(it) }
    }

}
