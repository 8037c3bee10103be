/*
 * Builds a MatrixSavedSearchItem from a SavedSearch. It copies the id, uses the description as the
 * title, and formats lastModified through the injected date formatter.
 */
package com.quanelor.presentation.ui.savedsearch.mapper.impl

import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.presentation.ui.savedsearch.MatrixSavedSearchItem
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchDateFormatter
import com.quanelor.presentation.ui.savedsearch.mapper.MatrixSavedSearchItemMapper

class MatrixSavedSearchItemMapperImpl(
    private val dateFormatter: SavedSearchDateFormatter,
) : MatrixSavedSearchItemMapper {

    /**
     * The date text depends on which SavedSearchDateFormatter is injected. With
     * SavedSearchDateFormatterImpl, a null lastModified becomes an empty string.
     */
    override fun toSavedSearchItem(savedSearch: SavedSearch): MatrixSavedSearchItem =
        MatrixSavedSearchItem(
            id = savedSearch.id,
            title = savedSearch.description,
            date = dateFormatter.format(savedSearch.lastModified)
        )
}
