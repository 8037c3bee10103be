/*
 * Contract for reading whether the app-config URL should be forced.
 */
package com.quanelor.interactor_old.urlinteractor

interface GetForceUseAppConfigUrlInteractor {
    fun execute(): Boolean
}
