/*
 * Declares a suspending call yielding a String inside Response, so failures come back as values.
 */
package com.quanelor.interactor.branding

import com.quanelor.data.common.Response

interface GetBrokerLinkDeactivationMessageInteractor {

    suspend fun execute(): Response<String>
}
