/*
 * A serializable saved search record; every field has a default, so an empty instance can be
 * built, and lastModified is encoded as ISO-8601 text.
 */
package com.quanelor.data.savedsearch

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class SavedSearch(
    val id: String = "",
    val description: String = "",
    @Serializable(with = LocalDateTimeIso8601Serializer::class) val lastModified: LocalDateTime? = null,
    val type: SavedSearchType = SavedSearchType.PROSPECTS,
    val search: SearchCriterias = SearchCriterias(),
) {
    /**
     * True only for the default empty id; an id made of spaces does not count as new.
     */
    val isNew: Boolean get() = id.isEmpty()
}
