/*
 * Contract for a suspending badge setup whose outcome comes back as a Response of Unit.
 */
package com.quanelor.interactor.badges

import com.quanelor.data.common.Response

interface InitializeBadgesInteractor {
    suspend fun execute(): Response<Unit>
}
