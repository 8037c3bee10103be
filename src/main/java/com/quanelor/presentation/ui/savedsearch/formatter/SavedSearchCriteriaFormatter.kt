/*
 * Contract for turning a SearchCriterias value into one display string.
 */
package com.quanelor.presentation.ui.savedsearch.formatter

import com.quanelor.data.savedsearch.SearchCriterias

interface SavedSearchCriteriaFormatter {

    fun format(searchCriterias: SearchCriterias): String
}
