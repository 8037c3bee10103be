/*
 * Saves a privacy policy through the policy local data source.
 */
package com.quanelor.interactor.policy.impl

import com.quanelor.data.policy.PrivacyPolicy
import com.quanelor.datasource.local.policy.PolicyLocalDataSource
import com.quanelor.interactor.policy.SetPrivacyPolicyInteractor

class SetPrivacyPolicyInteractorImpl(
    private val dataSource: PolicyLocalDataSource
) : SetPrivacyPolicyInteractor {

    /**
     * A single delegating call; storage and failure handling belong to the data source.
     */
    override fun execute(privacyPolicy: PrivacyPolicy) {
        dataSource.savePrivacyPolicy(privacyPolicy)
    }
}
