/*
 * Returns the social login info read from its local data source.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.data.sociallogin.SocialLoginInfo
import com.quanelor.datasource.local.sociallogin.SocialLoginInfoLocalDataSource
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor

class GetSocialLoginInfoInteractorImpl(
    private val socialLoginInfoLocalDataSource: SocialLoginInfoLocalDataSource
) : GetSocialLoginInfoInteractor {

    /**
     * Nothing is cached, so each call reads the data source afresh.
     */
    override fun execute(): SocialLoginInfo = socialLoginInfoLocalDataSource.get()
}
