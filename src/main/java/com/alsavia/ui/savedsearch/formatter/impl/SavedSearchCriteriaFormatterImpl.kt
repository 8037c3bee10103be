/*
 * Builds a one-line summary of a saved search from its location criteria: the first location
 * label, followed by a count of the rest. When no location criteria exist, the map-bound string
 * resource is returned instead.
 */
package com.alsavia.ui.savedsearch.formatter.impl

import android.content.Context
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchCriteriaFormatter
import com.alsavia.ui.common.SearchCriteriaFormat
import com.alsavia.ui.utils.SearchCriteriaUtil

class SavedSearchCriteriaFormatterImpl(
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val context: Context,
) : SavedSearchCriteriaFormatter {

    override fun format(searchCriterias: SearchCriterias): String {

        val criteriaLabelList = getCriteriaLabelList(searchCriterias)

        // An empty label list means the search has no location criteria, so it is treated as a
        // map-bound search.
        return if (criteriaLabelList.isEmpty())
            getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_MAP_BOUND)
        else
            "${criteriaLabelList[0]}${getCriteriaPlusText(criteriaLabelList)}"
    }

    private fun getCriteriaLabelList(searchCriteria: SearchCriterias): List<String> {
        return searchCriteria.toMap().run {
            // The bare return inside run exits getCriteriaLabelList itself with an empty list.
            if (SearchCriteriaUtil.containsLocationCriteria(this))
                // The non-null assertion throws if the formatter returns null even though location
                // criteria were found.
                SearchCriteriaFormat.getLocationFormattedCriteria(this, context.resources)!!
            else
                return emptyList()
        }
    }

    private fun getCriteriaPlusText(criteriaLabel: List<String>) : String {
        // For example, three labels give " + 2 " plus the plural string, and two labels give " + 1
        // " plus the singular one.
        return when (criteriaLabel.size) {
            0, 1 -> ""
            2 -> " + ${criteriaLabel.size-1} ${getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_OTHER)}"
            else -> " + ${criteriaLabel.size-1} ${getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_OTHERS)}"
        }
    }
}
