/*
 * Serves the privacy policy by returning whatever the injected local policy data source yields,
 * with no caching or transformation of its own.
 */
package com.quanelor.interactor.policy.impl

import com.quanelor.data.policy.PrivacyPolicy
import com.quanelor.datasource.local.policy.PolicyLocalDataSource
import com.quanelor.interactor.policy.GetPrivacyPolicyInteractor

class GetPrivacyPolicyInteractorImpl(
    private val dataSource: PolicyLocalDataSource
) : GetPrivacyPolicyInteractor {
    override fun execute(): PrivacyPolicy {
        return dataSource.getPrivacyPolicy()
    }
}
