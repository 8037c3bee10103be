/*
 * Decides whether messaging is available from the current user: a consumer qualifies only when it
 * is branded, and anything that is not a consumer falls back to the branding-availability check.
 */
package com.quanelor.interactor_old.branding.impl

import com.quanelor.data.user.User
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor_old.branding.IsMessageAvailableInteractor

class IsMessageAvailableInteractorImpl(
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor
) : IsMessageAvailableInteractor {

    override fun execute(): Boolean {
        val user = this.getCurrentUserInteractor.execute()
        // A consumer never reaches the branding check, so a non-branded consumer gets false even
        // when branding is available.
        return if (user is User.Consumer) {
            user is User.Consumer.Branded
        } else {
            this.isBrandingAvailableInteractor.execute()
        }
    }
}
