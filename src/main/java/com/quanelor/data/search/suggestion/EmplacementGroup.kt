package com.quanelor.data.search.suggestion

import java.io.Serializable

/**
 * Must stay Serializable because every Emplacement carries one.
 */
data class EmplacementGroup(
    val groupId: String = "",
    val groupType: EmplacementGroupType = EmplacementGroupType.OTHER,
    val groupLabel: String = "",
    val isMultipleSelection: Boolean = false,
    val isCombinable: Boolean = false,
): Serializable
