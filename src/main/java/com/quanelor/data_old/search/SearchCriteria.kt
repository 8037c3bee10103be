/*
 * Wraps a raw search-criteria map and a list of top dynamic criteria, and compares the
 * location-related entries against another criteria map. The public location check chains six
 * private checks. They read fixed keys plus the nested "crit" list, and normalize each value
 * through DataUtil before comparing. A separate public method tests whether a sale type's key
 * appears under "fc_sh".
 */
package com.quanelor.data_old.search

import com.quanelor.core_old.DataUtil
import com.quanelor.data.search.criterion.SaleTypeSearchCriterion
import com.quanelor.data_old.search.criterion.SearchCriterion

class SearchCriteria(private val criteriaMap: Map<String, Any>, private val topDynamicCriteria: List<SearchCriterion>) {
    /**
     * All six checks must pass, and && stops at the first one that fails.
     */
    fun isLocationCriteriaEquals(otherCriteriaMap: Map<String, Any>): Boolean {
        return equalsCityAreaCriteria(otherCriteriaMap)
                && equalsCityCriteria(otherCriteriaMap)
                && equalsAreaCriteria(otherCriteriaMap)
                && equalsEmplacementCriteria(otherCriteriaMap)
                && equalsAddressCriteria(otherCriteriaMap)
                && equalsTopLocationCriteria(otherCriteriaMap)
    }

    private fun equalsCityAreaCriteria(otherCriteriaMap: Map<String, Any>): Boolean {
        // Both sides become lists before ==, so the order of entries matters here, unlike in the
        // emplacement check.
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

    private fun equalsEmplacementCriteria(otherCriteriaMap: Map<String, Any>): Boolean {
        val emplCrit = DataUtil.toList(criteriaMap["emplCrit"])
        val otherEmplCrit = DataUtil.toList(otherCriteriaMap["emplCrit"])
        // Order is ignored. Only the sizes and one-way containment are checked, so [a, a, b] and
        // [a, b, b] count as equal.
        if (emplCrit.size != otherEmplCrit.size) return false
        for (s in emplCrit) {
            if (!otherEmplCrit.contains(s)) return false
        }
        return true
    }

    private fun equalsAddressCriteria(otherCriteriaMap: Map<String, Any>): Boolean {
        return DataUtil.getValueOrEmpty(criteriaMap["st"]) ==
                DataUtil.getValueOrEmpty(otherCriteriaMap["st"])
    }

    private fun equalsTopLocationCriteria(otherCriteriaMap: Map<String, Any>): Boolean {
        // Only the codes listed in topDynamicCriteria are compared; any other entries under crit
        // play no part.
        for (criterion in topDynamicCriteria) {
            if (getSingleTopCriteriaValueAsString(criterion.baseSearchCriterionData.code, criteriaMap) != getSingleTopCriteriaValueAsString(criterion.baseSearchCriterionData.code, otherCriteriaMap)) {
                return false
            }
        }
        return true
    }

    private fun getSingleTopCriteriaValueAsString(code: String?, searchCriteria: Map<String, Any>): List<String> {
        // The first map in crit with a non-null value for the code wins. A missing crit, or a code
        // absent from every map, yields an empty list.
        for (topCriteria in (searchCriteria["crit"] as List<Map<String?, Any?>>?) ?: mutableListOf()) {
            if (topCriteria[code] != null) {
                return DataUtil.getValueAsList(topCriteria[code])
            }
        }
        return mutableListOf()
    }

    fun containSaleTypeCriteria(saleTypeSearchCriterion: SaleTypeSearchCriterion): Boolean {
        // True only when the sale type's key appears in the list built from fc_sh.
        return DataUtil.getValueAsList(criteriaMap["fc_sh"]).contains(saleTypeSearchCriterion.key)
    }
}
