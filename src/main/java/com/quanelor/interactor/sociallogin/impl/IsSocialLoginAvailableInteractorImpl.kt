/*
 * Decides whether social login is available, overall or for one method. Both a free application
 * config and availability in the social login config are required.
 */
package com.quanelor.interactor.sociallogin.impl

import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.sociallogin.GetSocialLoginConfigInteractor
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor

class IsSocialLoginAvailableInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getSocialLoginConfigInteractor: GetSocialLoginConfigInteractor
) : IsSocialLoginAvailableInteractor {

    /**
     * Short-circuits: when isFree is false, the social login config is never read and the result
     * is false.
     */
    override fun execute(): Boolean =
        getCurrentApplicationConfigInteractor.execute().isFree && getSocialLoginConfigInteractor.execute().isAvailable()

    /**
     * Example: a free app whose config is not available for the given method returns false, as the
     * second check fails.
     */
    override fun execute(method: String): Boolean =
        getCurrentApplicationConfigInteractor.execute().isFree &&
                getSocialLoginConfigInteractor.execute().isAvailableForMethod(method)
}
