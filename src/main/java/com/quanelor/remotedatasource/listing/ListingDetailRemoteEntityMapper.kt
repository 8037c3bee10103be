/*
 * Builds a ListingDetail from a loosely typed response map by handing each section to a smaller
 * mapper: summary, toolbar options, editable fields, modules and source info. Array entries that
 * are not maps are skipped rather than causing a failure. The src section is mapped twice: once as
 * the detail's source, and once as a module appended after the server's modules.
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingOption
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.SourceInfo
import com.quanelor.data.listing.listingedit.EditableField
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import com.quanelor.remotedatasource.listing.listingedit.editablefield.EditableFieldRemoteEntityMapper
import com.quanelor.remotedatasource.listing.module.ListingModuleConfigRemoteEntityMapper

class ListingDetailRemoteEntityMapper(
    private val listingSummaryRemoteEntityMapper: ListingSummaryRemoteEntityMapper,
    private val listingModuleConfigRemoteEntityMapper: ListingModuleConfigRemoteEntityMapper
) {

    /**
     * The summary mapper gets a copy of the whole map with null-valued entries removed, while
     * every other section reads the original map. The ver and shw_a values default to an empty
     * string.
     */
    fun toListing(data: Map<String, Any?>): ListingDetail {
        return ListingDetail(
            summary = listingSummaryRemoteEntityMapper.toListingSummary(
                data.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
            ),
            options = toOptions(data),
            modules = toModules(data),
            fields = toEditableFields(data),
            source = toSourceInfo(data),
            version = RemoteServiceUtil.getKeyValueAsString(KEY_VERSION, data, ""),
            showAgent = RemoteServiceUtil.getKeyValueAsString(KEY_SHOW_AGENT, data, "")
        )
    }

    private fun toOptions(data: Map<String, Any?>): List<ListingOption> {
        return RemoteServiceUtil.toArray(data[KEY_TOOLBAR])
            .filterIsInstance<Map<String, Any?>>()
            .map { ListingOptionRemoteEntityMapper().toListingOption(it) }
    }

    /**
     * SourcesConfig is always appended last, so the list holds at least one module even when modu
     * is missing. For example, two server modules give three entries.
     */
    private fun toModules(data: Map<String, Any?>): List<ListingModuleConfig> {
        return (
                RemoteServiceUtil.toArray(data[KEY_MODULES])
                    .filterIsInstance<Map<String, Any?>>()
                    .map {
                        listingModuleConfigRemoteEntityMapper.toModuleConfig(it)
                    } + ListingModuleConfig.SourcesConfig(
                    sourceInfo = toSourceInfo(data)
                )
                ).toList()
    }

    /**
     * A missing src section is passed on as an empty map, so a SourceInfo is always produced.
     */
    private fun toSourceInfo(data: Map<String, Any?>): SourceInfo {
        return SourceInfoRemoteEntityMapper().toSourceInfo(
            RemoteServiceUtil.getKeyValueAsMap(KEY_SRC, data).orEmpty()
        )
    }

    private fun toEditableFields(data: Map<String, Any?>): List<EditableField> {
        return RemoteServiceUtil.toArray(data[KEY_FIELDS])
            .filterIsInstance<Map<String, Any?>>()
            .map { EditableFieldRemoteEntityMapper().toEditableField(it) }
    }

    private companion object {
        const val KEY_VERSION = "ver"
        const val KEY_SHOW_AGENT = "shw_a"
        const val KEY_TOOLBAR = "toolbar"
        const val KEY_SRC = "src"
        /**
         * Editable fields come from mod and module configs from modu; the two keys differ only by
         * the trailing letter.
         */
        const val KEY_FIELDS = "mod"
        const val KEY_MODULES = "modu"
    }
}
