/*
 * Contract that returns the rate URL as a plain string.
 */
package com.quanelor.interactor.urlinteractor

interface GetRateUrlInteractor {
    fun execute(): String
}
