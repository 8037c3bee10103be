/*
 * Two-value sort order, ascending or descending, with no attached behavior.
 */
package com.quanelor.data.searchresult.sortfilter

enum class SortFilterDirection {
    ASCENDING,
    DESCENDING
}
