/*
 * Serializable autocomplete entry whose fields all have defaults, so absent keys still decode;
 * entries nest through subEmplacements, and the default group type is OTHER.
 */
package com.quanelor.data.autocompletegroup

import kotlinx.serialization.Serializable

@Serializable
data class Emplacement(
    val id: String = "",
    val group: AutoCompleteGroup = AutoCompleteGroup(type = AutoCompleteGroupType.OTHER),

    val labelWithSearchTag: String = "",
    val mlsNumberWithSearchTag: String = "",
    val postalCodeWithSearchTag: String = "",
    val serviceValue: String = "",

    val subEmplacements: List<Emplacement> = emptyList(),
)
