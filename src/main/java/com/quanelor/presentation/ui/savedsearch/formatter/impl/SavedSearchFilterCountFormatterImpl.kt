/*
 * Turns a filter count into localized text. Zero and one each get their own string. Any other
 * count is the number, a space, then a shared plural label.
 */
package com.quanelor.presentation.ui.savedsearch.formatter.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchFilterCountFormatter

class SavedSearchFilterCountFormatterImpl(
    private val getStringResourceInteractor: GetStringResourceInteractor
) : SavedSearchFilterCountFormatter {

    override fun format(count: Int): String {
        // Negative counts also take the else branch and print with their minus sign.
        return when (count) {
            0 -> getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_NO_FILTER)
            1 -> getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_ONE_FILTER)
            else -> count.toString() + " " + getStringResourceInteractor.execute(StringId.SAVED_SEARCHES_MANY_FILTERS)
        }
    }
}
