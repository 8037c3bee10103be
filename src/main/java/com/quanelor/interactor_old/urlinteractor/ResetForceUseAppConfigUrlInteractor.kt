/*
 * Contract for setting the force-use app-config URL flag again.
 */
package com.quanelor.interactor_old.urlinteractor

interface ResetForceUseAppConfigUrlInteractor {
    fun execute()
}
