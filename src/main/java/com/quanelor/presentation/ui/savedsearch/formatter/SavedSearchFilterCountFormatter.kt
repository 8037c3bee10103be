/*
 * Contract for rendering a filter count as display text.
 */
package com.quanelor.presentation.ui.savedsearch.formatter

interface SavedSearchFilterCountFormatter {

    fun format(count: Int): String
}
