/*
 * Forwards the requested badge types straight to BadgeRepository.update and returns its Response
 * unchanged, without checking the list here.
 */
package com.quanelor.interactor.badges.impl

import com.quanelor.data.badges.BadgeType
import com.quanelor.data.common.Response
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.repository.badges.BadgeRepository

class UpdateBadgeInteractorImpl(
    private val badgeRepository: BadgeRepository,
) : UpdateBadgeInteractor {
    override suspend fun execute(badgeTypes: List<BadgeType>): Response<Unit> = badgeRepository.update(badgeTypes)
}
