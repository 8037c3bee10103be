/*
 * Immutable pair of placeholder and value strings for a search-by-number entry.
 */
package com.quanelor.presentation.ui.searchbynumber

data class SearchByNumberItem(
    val placeholder: String,
    val value: String,
)
