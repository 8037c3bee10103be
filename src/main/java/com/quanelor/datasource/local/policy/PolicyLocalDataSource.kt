/*
 * Declares reading, saving and wiping the locally stored privacy policy, with a fallback on reads.
 */
package com.quanelor.datasource.local.policy

import com.quanelor.data.policy.PrivacyPolicy

interface PolicyLocalDataSource {

    fun getPrivacyPolicy(policy: PrivacyPolicy = PrivacyPolicy()) : PrivacyPolicy
    fun savePrivacyPolicy(policy: PrivacyPolicy)
    fun clean()
}
