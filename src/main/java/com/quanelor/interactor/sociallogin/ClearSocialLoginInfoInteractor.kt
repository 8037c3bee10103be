/*
 * Contract for clearing the stored social login info, with no result.
 */
package com.quanelor.interactor.sociallogin

interface ClearSocialLoginInfoInteractor {
    fun execute()
}
