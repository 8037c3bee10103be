/*
 * Decides whether external authentication is needed for a service key by combining the external
 * auth support check with the current user's prospects auth token.
 */
package com.quanelor.interactor.application.config.impl

import com.quanelor.interactor.application.config.IsExternalAuthSupportedInteractor
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

class IsExternalAuthenticationRequiredInteractorImpl(
    private val isExternalAuthSupportedInteractor: IsExternalAuthSupportedInteractor,
    private val getCurrentUserInteractor: GetCurrentUserInteractor
) : IsExternalAuthenticationRequiredInteractor {

    /**
     * The user is read only for supported keys; a supported key with an empty token gives true, a
     * stored token gives false.
     */
    override fun execute(serviceKey: String): Boolean =
        isExternalAuthSupportedInteractor.execute(serviceKey)
        && getCurrentUserInteractor.execute().currentProspectsAuthToken.isEmpty()
}
