/*
 * Builds the calculator module config from the shared header fields plus a list of labelled
 * monthly amounts read from the nested "d" map.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.LabelBigDecimal
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class CalculatorConfigRemoteEntityMapper : BaseConfig() {
    fun toCalculatorConfig(config: Map<String, Any?>): ListingModuleConfig.CalculatorConfig = ListingModuleConfig.CalculatorConfig(
        title = getTitle(config),
        state = getModuleState(config),
        analyticsKey = getAnalyticsKey(config),
        monthlyFee = parseMonthlyFee(RemoteServiceUtil.getKeyValueAsMap("d", config) ?: emptyMap())
    )

    /**
     * Reads the list "c", taking each label from key "t" and each amount from key "v".
     */
    private fun parseMonthlyFee(data: Map<String, Any?>): List<LabelBigDecimal> = RemoteServiceUtil.getKeyValueAsListLabelBigDecimal("c", data, "t", "v")
}
