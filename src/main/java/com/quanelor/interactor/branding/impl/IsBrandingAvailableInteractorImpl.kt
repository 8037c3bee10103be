/*
 * Reports branding as available only when stored agent user info exists, its branding URL is
 * non-null, and isNotBlank is true. Otherwise it returns false.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSource
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor

class IsBrandingAvailableInteractorImpl(private val agentUserInfoLocalDataSource: AgentUserInfoLocalDataSource) : IsBrandingAvailableInteractor {

    override fun execute(): Boolean {
        return agentUserInfoLocalDataSource.get()?.brandingUrl?.isNotBlank ?: false
    }
}
