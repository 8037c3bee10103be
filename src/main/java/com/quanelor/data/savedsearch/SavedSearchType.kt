/*
 * The two kinds of saved search; SavedSearch defaults to PROSPECTS.
 */
package com.quanelor.data.savedsearch

enum class SavedSearchType {
    PROSPECTS,

    MATRIX,
}
