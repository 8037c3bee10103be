/*
 * Builds search-by-number rows whose placeholder is a localized label followed by a one-based
 * position, and keeps the input text unchanged as the row value.
 */
package com.quanelor.presentation.ui.searchbynumber.formatter

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.presentation.ui.searchbynumber.SearchByNumberItem

class SearchByNumberRowFormatterImpl(
    private val getStringResourceInteractor: GetStringResourceInteractor
) : SearchByNumberRowFormatter {
    override fun toSearchByNumberRow(index: Int, input: String): SearchByNumberItem {
        return SearchByNumberItem(
            placeholder = "${getStringResourceInteractor.execute(StringId.COMMON_NUMBER)} ${index + 1}",
            value = input
        )
    }
}
