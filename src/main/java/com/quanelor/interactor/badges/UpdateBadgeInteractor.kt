/*
 * Contract for a suspending update of the given badge types, reporting the outcome as a Response.
 */
package com.quanelor.interactor.badges

import com.quanelor.data.badges.BadgeType
import com.quanelor.data.common.Response

interface UpdateBadgeInteractor {
    suspend fun execute(badgeTypes: List<BadgeType>): Response<Unit>
}
