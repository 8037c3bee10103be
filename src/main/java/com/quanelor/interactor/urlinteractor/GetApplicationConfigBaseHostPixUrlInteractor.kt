/*
 * Contract returning the application config's pix base host as a String.
 */
package com.quanelor.interactor.urlinteractor

interface GetApplicationConfigBaseHostPixUrlInteractor {
    fun execute(): String
}
