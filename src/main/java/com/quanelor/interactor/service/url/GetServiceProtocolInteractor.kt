/*
 * Declares the contract for reading the service protocol of the current host.
 */
package com.quanelor.interactor.service.url

interface GetServiceProtocolInteractor {
    fun execute(): String
}
