package com.alsavia.ui.savedsearch

/**
 * The pages of the saved search screen; a fragment receives its type by name.
 */
enum class SavedSearchType {
    SAVE_SEARCH,
    MATRIX_SEARCH,
}
