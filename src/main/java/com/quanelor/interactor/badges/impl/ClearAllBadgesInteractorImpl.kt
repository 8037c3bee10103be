/*
 * Clears badges by delegating to the repository's cache clear; execute does no other work and
 * reports no outcome.
 */
package com.quanelor.interactor.badges.impl

import com.quanelor.interactor.badges.ClearAllBadgesInteractor
import com.quanelor.repository.badges.BadgeRepository

class ClearAllBadgesInteractorImpl(
    private val badgeRepository: BadgeRepository,
) : ClearAllBadgesInteractor {
    override fun execute() {
        badgeRepository.clearCache()
    }
}
