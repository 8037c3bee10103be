/*
 * Declares the contract for producing the mobile portal URL string.
 */
package com.quanelor.interactor.service.url

interface GetMobilePortalUrlInteractor {
    fun execute(): String
}
