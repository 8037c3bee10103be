/*
 * Contract for clearing the stored social login config, with no result.
 */
package com.quanelor.interactor.sociallogin

interface ClearSocialLoginConfigInteractor {
    fun execute()
}
