/*
 * Pairs a SavedSearchType with a text label for it.
 */
package com.quanelor.data.savedsearch

data class SavedSearchTypeLabel(
    val type: SavedSearchType,
    val label: String,
)
