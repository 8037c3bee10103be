/*
 * Serializable set of autocomplete group kinds, encoded by their constant names.
 */
package com.quanelor.data.autocompletegroup

import kotlinx.serialization.Serializable

@Serializable
enum class AutoCompleteGroupType {
    AREA,
    SUB_AREA,
    SUBDIVISION,
    ZIP_CODE,
    LISTING,
    OTHER
}
