/*
 * Builds the calculator module config: the common fields come from BaseConfigMapper, and monthly
 * fees are read from the nested map under d.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.label.LabelNumbers
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class CalculatorConfigRemoteEntityMapper : BaseConfigMapper() {

    fun toCalculatorConfig(config: Map<String, Any?>): ListingModuleConfig.CalculatorConfig {
        val title = getTitle(config)
        val state = getModuleState(config)
        val analyticsKey = getAnalyticsKey(config)
        // A missing d map becomes an empty map, so fee parsing still runs instead of failing.
        val calculatorData = RemoteServiceUtil.getKeyValueAsMap("d", config) ?: emptyMap()

        val monthlyFees = parseMonthlyFee(calculatorData)

        return ListingModuleConfig.CalculatorConfig(title, state, analyticsKey, monthlyFees)
    }

    private fun parseMonthlyFee(data: Map<String, Any?>): List<LabelNumbers> {
        // Fees are the list under c, each item giving a label from t and a BigDecimal amount from
        // v.
        return RemoteServiceUtil.getKeyValueAsListLabelBigDecimal("c", data, "t", "v")
    }
}
