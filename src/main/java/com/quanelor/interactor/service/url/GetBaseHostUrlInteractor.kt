/*
 * Declares the contract for resolving the base host URL the app should call.
 */
package com.quanelor.interactor.service.url

interface GetBaseHostUrlInteractor {
    fun execute(): String
}
