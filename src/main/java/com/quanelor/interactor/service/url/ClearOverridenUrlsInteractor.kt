/*
 * Declares the contract for discarding any stored overridden service URLs.
 */
package com.quanelor.interactor.service.url

interface ClearOverridenUrlsInteractor {
    fun execute()
}
