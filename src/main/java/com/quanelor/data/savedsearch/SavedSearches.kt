/*
 * Wraps a list of saved searches; filter builds a new instance that keeps only one type, in the
 * original order.
 */
package com.quanelor.data.savedsearch

data class SavedSearches(
    val entries: List<SavedSearch> = emptyList(),
) {
    fun isEmpty(): Boolean = entries.isEmpty()

    fun count(): Int = entries.size

    fun filter(type: SavedSearchType): SavedSearches {
        return SavedSearches(entries.filter { it.type == type })
    }
}
