/*
 * Contract for rendering an optional LocalDateTime as display text.
 */
package com.quanelor.presentation.ui.savedsearch.formatter

import kotlinx.datetime.LocalDateTime

interface SavedSearchDateFormatter {

    fun format(localDateTime: LocalDateTime?): String
}
