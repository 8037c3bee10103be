/*
 * Sealed parent that gives each saved-search list entry an id, title and date.
 */
package com.quanelor.presentation.ui.savedsearch

sealed class SavedSearchItem {
    abstract val id: String
    abstract val title: String
    abstract val date: String
}
