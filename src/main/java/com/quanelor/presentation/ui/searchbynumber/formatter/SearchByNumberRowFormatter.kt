/*
 * Contract for building a search-by-number row from a position and its input text.
 */
package com.quanelor.presentation.ui.searchbynumber.formatter

import com.quanelor.presentation.ui.searchbynumber.SearchByNumberItem

interface SearchByNumberRowFormatter {
    fun toSearchByNumberRow(index: Int, input: String): SearchByNumberItem
}
