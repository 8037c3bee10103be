/*
 * Badge contract: initialize and update report a Response, the getters read badges filtered by
 * type, and clearCache drops the stored badges.
 */
package com.quanelor.repository.badges

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.common.Response
import kotlinx.coroutines.flow.Flow

interface BadgeRepository {
    suspend fun initialize(badgeTypes: List<BadgeType>): Response<Unit>

    fun getBadges(badgeTypes: List<BadgeType>): List<Badge>
    /**
     * Unlike getBadges, this returns a Flow, so callers can keep observing later changes.
     */
    suspend fun getBadgesAsFlow(badgeTypes: List<BadgeType>): Flow<List<Badge>>
    suspend fun update(badgeTypes: List<BadgeType>): Response<Unit>

    fun clearCache()
}
