package com.alsavia.ui.savedsearch

/**
 * Loading state of a saved search list.
 */
enum class SavedSearchLoadingType {
    NONE,
    LOADING,
    DELETE,
}
