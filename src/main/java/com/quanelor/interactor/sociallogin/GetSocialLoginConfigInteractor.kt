/*
 * Contract that returns the social login config, non-null by its signature.
 */
package com.quanelor.interactor.sociallogin

import com.quanelor.data.sociallogin.SocialLoginConfig

interface GetSocialLoginConfigInteractor {
    fun execute(): SocialLoginConfig
}
