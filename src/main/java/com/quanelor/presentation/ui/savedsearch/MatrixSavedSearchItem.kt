/*
 * Saved-search list entry with only the shared id, title and date.
 */
package com.quanelor.presentation.ui.savedsearch

data class MatrixSavedSearchItem(
    override val id: String,
    override val title: String,
    override val date: String
) : SavedSearchItem()
