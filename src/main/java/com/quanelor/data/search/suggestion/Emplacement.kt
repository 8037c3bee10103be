/*
 * A serializable suggestion entry that can nest further entries in subEmplacements, so the
 * structure is a tree of any depth.
 */
package com.quanelor.data.search.suggestion

import com.quanelor.data.autocompletegroup.AutoCompleteGroupType
import java.io.Serializable

/**
 * With every default, an entry has empty strings, no children and a group of type OTHER.
 */
data class Emplacement(
    val id: String = "",
    val group: EmplacementGroup = EmplacementGroup(groupType = AutoCompleteGroupType.OTHER),
    val labelWithSearchTag: String = "",
    val mlsNumberWithSearchTag: String = "",
    val postalCodeWithSearchTag: String = "",
    val serviceValue: String = "",
    val subEmplacements: List<Emplacement> = emptyList(),
): Serializable
