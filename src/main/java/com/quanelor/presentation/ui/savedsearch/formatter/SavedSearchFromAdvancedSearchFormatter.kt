/*
 * Contract that renders a SearchCriterias value as a single string.
 */
package com.quanelor.presentation.ui.savedsearch.formatter

import com.quanelor.data.savedsearch.SearchCriterias

interface SavedSearchFromAdvancedSearchFormatter {

    fun format(searchCriterias: SearchCriterias): String
}
