/*
 * Serializes a single privacy policy under one key in its own settings store. Reads decode it back
 * and fall back to the caller's policy, and cleaning wipes that whole store.
 */
package com.quanelor.datasource.local.policy

import com.quanelor.data.policy.PrivacyPolicy
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue

public class PolicyLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : PolicyLocalDataSource {

    override fun getPrivacyPolicy(policy: PrivacyPolicy) : PrivacyPolicy {
        // The policy passed in is returned whenever decoding yields null, such as before any save
        // or after clean.
        return settingsFactory.create(DATA_SOURCE_NAME)
            .decodeValueOrNull(PrivacyPolicy.serializer(), PRIVACY_POLICY_KEY)
            ?: policy
    }

    override fun savePrivacyPolicy(policy: PrivacyPolicy) {
        settingsFactory.create(DATA_SOURCE_NAME).encodeValue(PrivacyPolicy.serializer(), PRIVACY_POLICY_KEY, policy)
    }

    override fun clean() {
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }

    companion object {
        private const val PRIVACY_POLICY_KEY = "privacy_policy"

        private const val DATA_SOURCE_NAME = "current_policy"
    }
}
