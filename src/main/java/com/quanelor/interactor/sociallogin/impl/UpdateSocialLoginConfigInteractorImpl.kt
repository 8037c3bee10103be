/*
 * Stores a new social login config by handing it to the local data source.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.data.sociallogin.SocialLoginConfig
import com.quanelor.datasource.local.sociallogin.SocialLoginConfigLocalDataSource
import com.quanelor.interactor.sociallogin.UpdateSocialLoginConfigInteractor

class UpdateSocialLoginConfigInteractorImpl(
    private val socialLoginConfigLocalDataSource: SocialLoginConfigLocalDataSource
) : UpdateSocialLoginConfigInteractor {

    /**
     * Passed on unchanged; how update treats an existing config is up to the data source.
     */
    override fun execute(socialLoginConfig: SocialLoginConfig) {
        socialLoginConfigLocalDataSource.update(socialLoginConfig)
    }
}
