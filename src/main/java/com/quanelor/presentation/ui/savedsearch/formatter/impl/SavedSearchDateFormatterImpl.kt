/*
 * Formats a nullable date-time as a slash-separated date: month/day/year when the current language
 * is English, year/month/day otherwise.
 */
package com.quanelor.presentation.ui.savedsearch.formatter.impl

import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.presentation.ui.savedsearch.formatter.SavedSearchDateFormatter
import kotlinx.datetime.LocalDateTime

class SavedSearchDateFormatterImpl(
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor,
) : SavedSearchDateFormatter {

    override fun format(localDateTime: LocalDateTime?): String {
        // A null date yields an empty string, so callers need no null check.
        if (localDateTime == null)
            return ""

        // The language is read on every call, so a language switch applies at once. Parts are not
        // zero-padded: month 3 prints as 3, not 03.
        return if (getCurrentLanguageInteractor.execute().isEnglish) {
            // U.S. format
            localDateTime.monthNumber.toString() + '/' + localDateTime.dayOfMonth + '/' + localDateTime.year
        } else {
            // International format
            localDateTime.year.toString() + '/' + localDateTime.monthNumber + '/' + localDateTime.dayOfMonth
        }
    }
}
