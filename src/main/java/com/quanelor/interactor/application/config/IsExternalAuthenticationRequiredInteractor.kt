package com.quanelor.interactor.application.config

/**
 * Interactor that checks if external authentication using external service is required.
 *
 * [serviceKey] - service authentication provider key.
 *
 * Returns true - if authentication is required, otherwise returns false.
 */
interface IsExternalAuthenticationRequiredInteractor {
    /**
     * Also returns false once the current user already holds an auth token.
     */
    fun execute(serviceKey: String): Boolean
}
