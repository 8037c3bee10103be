/*
 * Saved-search list entry that adds details, a filter count and an advanced-search value, all held
 * as strings.
 */
package com.quanelor.presentation.ui.savedsearch

data class ProspectsSavedSearchItem(
    override val id: String,
    override val title: String,
    override val date: String,
    val details: String,
    val filtersCount: String,
    val fromAdvancedSearch: String
) : SavedSearchItem()
