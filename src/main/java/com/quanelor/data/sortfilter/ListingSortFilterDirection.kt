/*
 * Sort direction has two variants, each carrying a string key.
 */
package com.quanelor.data.sortfilter

import java.io.Serializable

sealed class ListingSortFilterDirection(open val key: String = "") : Serializable {
    /**
     * Equality compares the key, so Ascending("x") is not equal to Ascending().
     */
    data class Ascending(override val key: String = "asc") : ListingSortFilterDirection(key)

    data class Descending(override val key: String = "desc") : ListingSortFilterDirection(key)
}
