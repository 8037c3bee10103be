/*
 * Contract that checks social login availability, either overall or for one named method.
 */
package com.quanelor.interactor.sociallogin

interface IsSocialLoginAvailableInteractor {
    fun execute(): Boolean

    fun execute(method: String): Boolean
}
