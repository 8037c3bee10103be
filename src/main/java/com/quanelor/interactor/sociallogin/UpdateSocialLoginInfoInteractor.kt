/*
 * Contract that passes social login info on to be stored.
 */
package com.quanelor.interactor.sociallogin

import com.quanelor.data.sociallogin.SocialLoginInfo

interface UpdateSocialLoginInfoInteractor {
    fun execute(socialLoginInfo: SocialLoginInfo)
}
