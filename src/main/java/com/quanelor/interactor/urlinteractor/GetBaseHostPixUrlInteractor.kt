/*
 * Contract returning the pix base host as a String.
 */
package com.quanelor.interactor.urlinteractor

interface GetBaseHostPixUrlInteractor {
    fun execute(): String
}
