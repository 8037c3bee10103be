/*
 * Stores social login info by handing it to its local data source.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.data.sociallogin.SocialLoginInfo
import com.quanelor.datasource.local.sociallogin.SocialLoginInfoLocalDataSource
import com.quanelor.interactor.sociallogin.UpdateSocialLoginInfoInteractor

class UpdateSocialLoginInfoInteractorImpl(
    private val socialLoginInfoLocalDataSource: SocialLoginInfoLocalDataSource
) : UpdateSocialLoginInfoInteractor {

    /**
     * Passed on as is; how update treats earlier info is left to the data source.
     */
    override fun execute(socialLoginInfo: SocialLoginInfo) {
        socialLoginInfoLocalDataSource.update(socialLoginInfo)
    }
}
