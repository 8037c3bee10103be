/*
 * Contract that returns the social login info, non-null by its signature.
 */
package com.quanelor.interactor.sociallogin

import com.quanelor.data.sociallogin.SocialLoginInfo

interface GetSocialLoginInfoInteractor {
    fun execute(): SocialLoginInfo
}
