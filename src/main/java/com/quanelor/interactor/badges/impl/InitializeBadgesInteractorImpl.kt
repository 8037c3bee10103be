/*
 * Sets up badges for the currently supported types: it asks for the supported list, hands it to
 * the repository's initialize, and returns that Response as is.
 */
package com.quanelor.interactor.badges.impl

import com.quanelor.data.common.Response
import com.quanelor.interactor.badges.GetSupportedBadgesInteractor
import com.quanelor.interactor.badges.InitializeBadgesInteractor
import com.quanelor.repository.badges.BadgeRepository

class InitializeBadgesInteractorImpl(
    private val badgeCountRepository: BadgeRepository,
    private val getSupportedBadgesInteractor: GetSupportedBadgesInteractor,
) : InitializeBadgesInteractor {
    override suspend fun execute(): Response<Unit> {
        val supportedBadgeTypes = getSupportedBadgesInteractor.execute()
        // An empty list skips the repository and returns a Failure wrapping a bare Throwable with
        // no message, as happens for a consumer who is not branded.
        return if (supportedBadgeTypes.isNotEmpty()) {
            badgeCountRepository.initialize(supportedBadgeTypes)
        } else {
            Response.Failure(Throwable())
        }
    }
}
