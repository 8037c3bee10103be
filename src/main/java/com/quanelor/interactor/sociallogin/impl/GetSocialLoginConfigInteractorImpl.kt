/*
 * Returns the social login config read from its local data source.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.datasource.local.sociallogin.SocialLoginConfigLocalDataSource
import com.quanelor.interactor.sociallogin.GetSocialLoginConfigInteractor

class GetSocialLoginConfigInteractorImpl(
    private val socialLoginConfigLocalDataSource: SocialLoginConfigLocalDataSource
) : GetSocialLoginConfigInteractor {

    /**
     * Nothing is cached here, so each call reads the data source again and sees its latest update.
     */
    override fun execute(): SocialLoginConfig = socialLoginConfigLocalDataSource.get()
}
