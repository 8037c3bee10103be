/*
 * Declares the contract for reading the base host URL from the application config.
 */
package com.quanelor.interactor.service.url

interface GetApplicationConfigBaseHostUrlInteractor {
    fun execute(): String
}
