/*
 * Contract that returns the privacy policy, non-null by its signature.
 */
package com.quanelor.interactor.policy

import com.quanelor.data.policy.PrivacyPolicy

interface GetPrivacyPolicyInteractor {
    fun execute(): PrivacyPolicy
}
