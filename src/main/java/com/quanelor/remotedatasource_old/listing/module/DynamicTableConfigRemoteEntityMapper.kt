/*
 * Builds a dynamic table module config from the nested map under d: headers are the list under c,
 * and rows are read from numbered keys r0, r1 and so on, up to the count given under n. Common
 * fields come from BaseConfigMapper.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.core_old.DataUtil
import com.quanelor.data.listing.module.DynamicTable
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class DynamicTableConfigRemoteEntityMapper : BaseConfigMapper() {

    fun toDynamicTableConfig(config: Map<String, Any?>): ListingModuleConfig.DynamicTableConfig {
        return ListingModuleConfig.DynamicTableConfig(
            title = getTitle(config),
            state = getModuleState(config),
            analyticsKey = getAnalyticsKey(config),
            data = parseDynamicTableData(
                RemoteServiceUtil.getKeyValueAsMap("d", config) ?: emptyMap()
            )
        )
    }

    private fun parseDynamicTableData(data: Map<String, Any?>): DynamicTable {
        return DynamicTable(
            headers = parseHeaders(data),
            rows = parseRows(data)
        )
    }

    private fun parseHeaders(data: Map<String, Any?>): List<String> {
        // Every header is stringified, so numeric headers become their text form.
        return (RemoteServiceUtil.getKeyValueAsList("c", data) ?: emptyList())
            .map { it.toString() }
    }

    private fun parseRows(data: Map<String, Any?>): List<List<String>> {
        val rowsCount = RemoteServiceUtil.getKeyValueAsInt("n", data)

        val rows = mutableListOf<List<String>>()

        // Rows are looked up by index, so with n = 3 the keys read are r0, r1 and r2; rN keys
        // beyond n are ignored, and a count of zero or less yields no rows.
        for (i in 0 until rowsCount) {
            val rowData = RemoteServiceUtil.getKeyValueAsList("r$i", data)
            // Rows that DataUtil.isEmpty rejects are skipped with no gap left, so the result can
            // hold fewer than n rows, and row lengths are not checked against the header count.
            if (!DataUtil.isEmpty(rowData)) {
                rows.add(rowData!!.map { it.toString() })
            }
        }

        return rows
    }
}
