/*
 * Declares one suspending action with no input whose outcome is a Response<Unit>.
 */
package com.quanelor.interactor.branding

import com.quanelor.data.common.Response

interface BrokerLinkActivationMessageInitializerInteractor {

    suspend fun execute(): Response<Unit>
}
