/*
 * Thin pass-through to BadgeRepository: the list and Flow variants both forward the filter list
 * unchanged, so any filtering rules live in the repository.
 */
package com.quanelor.interactor.badges.impl

import com.quanelor.data.badges.Badge
import com.quanelor.data.badges.BadgeType
import com.quanelor.interactor.badges.GetBadgeInteractor
import com.quanelor.repository.badges.BadgeRepository
import kotlinx.coroutines.flow.Flow

class GetBadgeInteractorImpl(
    private val badgeRepository: BadgeRepository,
) : GetBadgeInteractor {
    override fun execute(filters: List<BadgeType>): List<Badge> {
        return badgeRepository.getBadges(filters)
    }

    override suspend fun executeAsFlow(filters: List<BadgeType>): Flow<List<Badge>> {
        return badgeRepository.getBadgesAsFlow(filters)
    }
}
