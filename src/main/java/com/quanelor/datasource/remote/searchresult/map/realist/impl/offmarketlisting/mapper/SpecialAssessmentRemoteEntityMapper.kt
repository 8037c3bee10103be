/*
 * Pairs local tax district labels with amounts by position, with both lists parsed by
 * OffMarketStringToListMapper. It produces one SpecialAssessmentInfo for each non-blank label that
 * has a non-blank amount.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.SpecialAssessmentInfo

internal object SpecialAssessmentRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): List<SpecialAssessmentInfo> {
        val labels = OffMarketStringToListMapper.toList(remoteEntity.localTaxDistrictLabels)
        val amounts = OffMarketStringToListMapper.toList(remoteEntity.localTaxDistrictValues)
        return parseLabelsAndAmounts(labels, amounts)
    }

    private fun parseLabelsAndAmounts(
        labels: List<String>,
        amounts: List<String>
    ): List<SpecialAssessmentInfo> {
        val items = mutableListOf<SpecialAssessmentInfo>()
        // Only label indices are walked, so amounts past the last label are dropped.
        labels.indices.forEach { idx ->
            val label = labels[idx]
            val amount = getAmount(idx, amounts)
            // For example, labels "A,B,C" with amounts "10,,30" give A→10 and C→30, and B is
            // skipped because its amount is blank.
            if (label.isNotBlank() && amount.isNotBlank()) {
                items.add(SpecialAssessmentInfo(label = label, amount = amount))
            }
        }
        return items
    }

    private fun getAmount(index: Int, amounts: List<String>): String {
        return when {
            // A label with no amount at its index gets a blank amount, so the check above skips
            // it.
            index >= amounts.size -> ""
            else -> amounts[index].trim()
        }
    }

}
