/*
 * Builds the table module config: BaseConfig supplies the header fields, and the nested "d" map
 * holds the column headers under "c", a row count under "n" and row lists under numbered "r" keys,
 * with every cell kept as its toString value.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.core.DataUtil
import com.quanelor.data.listing.module.DynamicTable
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class DynamicTableConfigRemoteEntityMapper : BaseConfig() {
    fun toDynamicTableConfig(config: Map<String, Any?>): ListingModuleConfig.DynamicTableConfig = ListingModuleConfig.DynamicTableConfig(
        title = getTitle(config),
        state = getModuleState(config),
        analyticsKey = getAnalyticsKey(config),
        dynamicTable = parseDynamicTableData(RemoteServiceUtil.getKeyValueAsMap("d", config) ?: emptyMap())
    )

    private fun parseDynamicTableData(data: Map<String, Any?>): DynamicTable = DynamicTable(
        headers = parseHeaders(data),
        data = parseRows(data)
    )

    private fun parseHeaders(data: Map<String, Any?>): List<String> = RemoteServiceUtil.getKeyValueAsList("c", data)
        ?.map { it.toString() }
        ?: emptyList()

    /**
     * Row keys are built from the count, so with n = 3 it reads r0, r1 and r2; rows that
     * DataUtil.isEmpty flags are dropped, and an n of zero or less yields an empty list.
     */
    private fun parseRows(data: Map<String, Any?>): List<List<String>> {
        val numberRows = RemoteServiceUtil.getKeyValueAsInt("n", data)

        val rows: MutableList<List<String>> = mutableListOf()
        for (i in 0 until numberRows) {
            val row = RemoteServiceUtil.getKeyValueAsList("r$i", data)
            if (!DataUtil.isEmpty(row)) {
                rows.add(row!!.map { it.toString() })
            }
        }

        return rows
    }
}
