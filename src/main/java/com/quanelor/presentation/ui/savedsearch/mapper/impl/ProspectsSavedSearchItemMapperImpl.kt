/*
 * Builds a ProspectsSavedSearchItem from a SavedSearch by copying the id and description and
 * deriving four text fields through injected collaborators. The date comes from lastModified. The
 * details, filter count and fromAdvancedSearch text all come from the same search criteria. The
 * count takes two steps: an interactor counts the filters, then a formatter turns that number into
 * text.
 */
package com.quanelor.presentation.ui.savedsearch.mapper.impl

import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.interactor.savedsearch.GetSavedSearchFilterCountInteractor
import com.quanelor.presentation.ui.savedsearch.ProspectsSavedSearchItem
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchCriteriaFormatter
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchDateFormatter
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchFilterCountFormatter
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchFromAdvancedSearchFormatter
import com.quanelor.presentation.ui.savedsearch.mapper.ProspectsSavedSearchItemMapper

class ProspectsSavedSearchItemMapperImpl(
    private val dateFormatter: SavedSearchDateFormatter,
    private val criteriaFormatter: SavedSearchCriteriaFormatter,
    private val getSavedSearchFilterCountInteractor: GetSavedSearchFilterCountInteractor,
    private val filterCountFormatter: SavedSearchFilterCountFormatter,
    private val savedSearchFromAdvancedSearchFormatter: SavedSearchFromAdvancedSearchFormatter,
) : ProspectsSavedSearchItemMapper {

    /**
     * Each call reads savedSearch.search three times and calls each collaborator once. Nothing is
     * cached between calls.
     */
    override fun toSavedSearchItem(savedSearch: SavedSearch): ProspectsSavedSearchItem =
        ProspectsSavedSearchItem(
            id = savedSearch.id,
            title = savedSearch.description,
            date = dateFormatter.format(savedSearch.lastModified),
            details = criteriaFormatter.format(savedSearch.search),
            filtersCount = getFormattedFilterCount(savedSearch.search),
            fromAdvancedSearch = savedSearchFromAdvancedSearchFormatter.format(savedSearch.search),
        )

    /**
     * Counting stays separate from wording. With SavedSearchFilterCountFormatterImpl, a count of 1
     * becomes the one-filter string and a count of 4 becomes "4" plus the plural label.
     */
    private fun getFormattedFilterCount(searchCriterias: SearchCriterias): String {
        val countFilters = getSavedSearchFilterCountInteractor.execute(searchCriterias)
        return filterCountFormatter.format(countFilters)
    }
}
