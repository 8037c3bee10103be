/*
 * Declares a suspending, argument-free call that reports only success or failure through
 * Response<Unit>.
 */
package com.quanelor.interactor.branding

import com.quanelor.data.common.Response

interface DeactivateBrokerLinkInteractor {

    suspend fun execute(): Response<Unit>
}
