/*
 * Computes the application-wide badge total by asking which badge types are supported, fetching
 * those badges once, and adding up their count fields.
 */
package com.quanelor.interactor.badges.impl

import com.quanelor.interactor.badges.GetApplicationBadgeCountInteractor
import com.quanelor.interactor.badges.GetBadgeInteractor
import com.quanelor.interactor.badges.GetSupportedBadgesInteractor

class GetApplicationBadgeCountInteractorImpl(
    private val getSupportedBadgesInteractor: GetSupportedBadgesInteractor,
    private val getBadgeInteractor: GetBadgeInteractor,
) : GetApplicationBadgeCountInteractor {
    override fun execute(): Int {
        val supportedBadgeTypes = getSupportedBadgesInteractor.execute()
        // No supported types or no matching badges makes sumOf return 0; badges with counts 2 and
        // 3 give 5.
        return getBadgeInteractor.execute(supportedBadgeTypes).sumOf { it.count }
    }
}
