/*
 * Contract that passes a social login config on to be stored.
 */
package com.quanelor.interactor.sociallogin

import com.quanelor.data.sociallogin.SocialLoginConfig

interface UpdateSocialLoginConfigInteractor {
    fun execute(socialLoginConfig: SocialLoginConfig)
}
