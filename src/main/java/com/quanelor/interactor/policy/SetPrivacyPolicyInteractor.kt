/*
 * Contract for saving a privacy policy, with no result returned.
 */
package com.quanelor.interactor.policy

import com.quanelor.data.policy.PrivacyPolicy

interface SetPrivacyPolicyInteractor {
    fun execute(privacyPolicy: PrivacyPolicy)
}
