/*
 * Contract reading badges filtered by type, either once as a list or as a Flow of lists obtained
 * inside a suspend call.
 */
package com.quanelor.interactor.badges

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType
import kotlinx.coroutines.flow.Flow

interface GetBadgeInteractor {
    fun execute(filters: List<BadgeType>): List<Badge>

    suspend fun executeAsFlow(filters: List<BadgeType>): Flow<List<Badge>>
}
