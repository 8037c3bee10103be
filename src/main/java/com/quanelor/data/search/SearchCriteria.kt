/*
 * Compares the location part of a stored criteria map with another map, and checks whether a sale
 * type is selected. isLocationCriteriaEquals chains six private comparisons with &&, stopping at
 * the first mismatch. Each comparison reads the same key from both maps through DataUtil helpers,
 * so the two maps are treated symmetrically. The topDynamicCriteria list supplies the codes that
 * are looked up inside each map's nested "crit" list. Both constructor values are only read.
 */
package com.quanelor.data.search

import com.quanelor.core.DataUtil
import com.quanelor.data.search.criterion.SaleTypeSearchCriterion
import com.quanelor.data.search.criterion.SearchCriterion

class SearchCriteria(
    private val criteriaMap: Map<String, Any>,
    private val topDynamicCriteria: List<SearchCriterion>
) {

    /**
     * Both maps must agree on all six parts; with an empty topDynamicCriteria the last check
     * passes trivially.
     */
    fun isLocationCriteriaEquals(otherCriteriaMap: Map<String, Any>): Boolean {
        return equalsCityAreaCriteria(otherCriteriaMap) &&
                equalsCityCriteria(otherCriteriaMap) &&
                equalsAreaCriteria(otherCriteriaMap) &&
                equalsEmplacementCriteria(otherCriteriaMap) &&
                equalsAddressCriteria(otherCriteriaMap) &&
                equalsTopLocationCriteria(otherCriteriaMap)
    }

    private fun equalsCityAreaCriteria(otherCriteriaMap: Map<String, Any>): Boolean {
        return DataUtil.getValueAsList(criteriaMap["ct_qua"]) ==
                DataUtil.getValueAsList(otherCriteriaMap["ct_qua"])
    }

    private fun equalsCityCriteria(otherCriteriaMap: Map<String, Any>): Boolean {
        return DataUtil.getValueAsList(criteriaMap["ct"]) ==
                DataUtil.getValueAsList(otherCriteriaMap["ct"])
    }

    private fun equalsAreaCriteria(otherCriteriaMap: Map<String, Any>): Boolean {
        return DataUtil.getValueAsList(criteriaMap["qua"]) ==
                DataUtil.getValueAsList(otherCriteriaMap["qua"])
    }

    /**
     * Order-insensitive but duplicate-blind: sizes must match and each item must appear in the
     * other list, so [a, a, b] equals [a, b, b].
     */
    private fun equalsEmplacementCriteria(otherCriteriaMap: Map<String, Any>): Boolean {
        val list = DataUtil.toList(criteriaMap["emplCrit"])
        val otherList = DataUtil.toList(otherCriteriaMap["emplCrit"])

        if (list.size != otherList.size) return false

        for (item in list) if (!otherList.contains(item)) return false

        return true
    }

    private fun equalsAddressCriteria(otherCriteriaMap: Map<String, Any>): Boolean {
        return DataUtil.getValueOrEmpty(criteriaMap["st"]) ==
                DataUtil.getValueOrEmpty(otherCriteriaMap["st"])
    }

    /**
     * A code absent from both maps yields two empty lists, which compare equal, so it does not
     * block a match.
     */
    private fun equalsTopLocationCriteria(otherCriteriaMap: Map<String, Any>): Boolean {

        for (criterion in topDynamicCriteria) {
            val criterionCode = criterion.baseSearchCriterionData.code
            val selectedCriteria =
                getSingleTopCriteriaValueAsString(criterionCode, criteriaMap)
            val otherSelectedCriteria =
                getSingleTopCriteriaValueAsString(criterionCode, otherCriteriaMap)

            if (selectedCriteria != otherSelectedCriteria) return false
        }
        return true
    }

    /**
     * A missing "crit" entry falls back to an empty list, as does a code found in none of its
     * maps.
     */
    private fun getSingleTopCriteriaValueAsString(
        keyToSearch: String,
        searchCriteria: Map<String, Any>
    ): List<String> {

        val criteriaList: List<Map<String, Any>> = searchCriteria["crit"]
                as List<Map<String, Any>>? ?: ArrayList()

        for (map in criteriaList) {
            // The first map holding the key wins; later maps with the same key are ignored.
            if (map[keyToSearch] != null) return DataUtil.getValueAsList(map[keyToSearch])
        }
        return ArrayList()
    }

    /**
     * True only when the sale type's key is among the values under "fc_sh".
     */
    fun containSaleTypeCriteria(saleTypeSearchCriterion: SaleTypeSearchCriterion): Boolean {
        return DataUtil.getValueAsList(criteriaMap["fc_sh"])
            .contains(saleTypeSearchCriterion.key)
    }

}
