/*
 * Clears social login info with a single call to its local data source.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.datasource.local.sociallogin.SocialLoginInfoLocalDataSource
import com.quanelor.interactor.sociallogin.ClearSocialLoginInfoInteractor

class ClearSocialLoginInfoInteractorImpl(
    private val socialLoginInfoLocalDataSource: SocialLoginInfoLocalDataSource
) : ClearSocialLoginInfoInteractor {

    /**
     * The social login config stays stored; the config interactor clears that.
     */
    override fun execute() {
        socialLoginInfoLocalDataSource.clear()
    }
}
