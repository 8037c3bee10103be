/*
 * Contract for caching badge counts per BadgeType locally, read once or as a Flow, and cleared per
 * type or entirely.
 */
package com.quanelor.datasource.local.badges

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType
import kotlinx.coroutines.flow.Flow

interface BadgeLocalCacheDataSource {
    fun initialize(badges: List<Badge>)
    fun getBadges(badgeTypes: List<BadgeType>): List<Badge>
    fun getBadgesAsFlow(badgeTypes: List<BadgeType>): Flow<List<Badge>>
    fun clear(badgeType: BadgeType)
    fun clear()
}
