/*
 * Declares the contract for storing an overridden HTTPS URL.
 */
package com.quanelor.interactor.service.url

interface SetOverriddenHttpsUrlInteractor {
    fun execute(httpsUrl: String)
}
