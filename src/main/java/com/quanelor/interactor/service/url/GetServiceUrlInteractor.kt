/*
 * Declares the contract for building the full service URL string.
 */
package com.quanelor.interactor.service.url

interface GetServiceUrlInteractor {
    fun execute(): String
}
