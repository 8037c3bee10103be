/*
 * Clears the social login config with a single call to its local data source.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.datasource.local.sociallogin.SocialLoginConfigLocalDataSource
import com.quanelor.interactor.sociallogin.ClearSocialLoginConfigInteractor

class ClearSocialLoginConfigInteractorImpl(
    private val socialLoginConfigLocalDataSource: SocialLoginConfigLocalDataSource
) : ClearSocialLoginConfigInteractor {

    /**
     * Only the config is cleared; social login info has its own clearing interactor.
     */
    override fun execute() {
        socialLoginConfigLocalDataSource.clear()
    }
}
