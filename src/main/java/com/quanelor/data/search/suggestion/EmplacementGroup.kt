/*
 * A serializable description of the group that an Emplacement belongs to.
 */
package com.quanelor.data.search.suggestion

import com.quanelor.data.autocompletegroup.AutoCompleteGroupType
import java.io.Serializable

/**
 * With the defaults, a group has type OTHER, empty id and label, and neither flag set.
 */
data class EmplacementGroup(
    val groupId: String = "",
    val groupType: AutoCompleteGroupType = AutoCompleteGroupType.OTHER,
    val groupLabel: String = "",
    val isMultipleSelection: Boolean = false,
    val isCombinable: Boolean = false,
): Serializable
