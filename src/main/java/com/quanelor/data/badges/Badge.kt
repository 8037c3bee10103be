/*
 * Pairs a badge type with a count; defaults give UNDEFINED and zero.
 */
package com.quanelor.data.badges

data class Badge(
    val type: BadgeType = BadgeType.UNDEFINED,
    val count: Int = 0
)
