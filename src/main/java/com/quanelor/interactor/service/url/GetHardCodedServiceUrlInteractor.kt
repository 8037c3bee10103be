/*
 * Declares the contract for building a service URL from the config alone.
 */
package com.quanelor.interactor.service.url

interface GetHardCodedServiceUrlInteractor {
    fun execute(): String
}
