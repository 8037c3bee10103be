/*
 * Describes one autocomplete group in serializable form, with every field given a default.
 */
package com.quanelor.data.autocompletegroup

import kotlinx.serialization.Serializable

@Serializable
data class AutoCompleteGroup(
    val id: String = "",
    val type: AutoCompleteGroupType = AutoCompleteGroupType.OTHER,
    val label: String = "",
    val isMultipleSelection: Boolean = false,
    val isCombinable: Boolean = false,
    val formatter: String = ""
)
