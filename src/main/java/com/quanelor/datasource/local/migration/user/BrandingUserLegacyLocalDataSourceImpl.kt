/*
 * Turns five entries of the shared "appState" preferences file into one kind of consumer user, or
 * null. The stored ids decide the kind, and the access code is carried along as it is. clear
 * removes the same five keys and leaves the other readers' keys in that file.
 */
package com.quanelor.datasource.local.migration.user

import android.content.Context
import com.quanelor.data.user.User

class BrandingUserLegacyLocalDataSourceImpl(
    private val context: Context
) : BrandingUserLegacyLocalDataSource {

    override fun getUser(): User.Consumer? {

        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        val agentId = sharedPreferences.getString(AGENT_ID_KEY, "").orEmpty()
        val contactId = sharedPreferences.getString(CONTACT_ID_KEY, "").orEmpty()
        val leadId = sharedPreferences.getString(LEAD_ID_KEY, "").orEmpty()
        val accessCode = sharedPreferences.getString(ACCESS_CODE_KEY, "").orEmpty()
        val noAccessCode = sharedPreferences.getBoolean(PUBLIC_CLIENT_NO_ACCESS_CODE, false)

        // Branches are tried in order, so a contact id wins over a lead id: "a1" with contact "c1"
        // and lead "l1" gives Branded, "a1" with only "l1" gives Lead, and "a1" alone gives
        // HalfBranded.
        return when {
            agentId.isNotBlank() && contactId.isNotBlank() -> User.Consumer.Branded(
                agentId = agentId,
                contactId = contactId,
                code = accessCode
            )
            agentId.isNotBlank() && leadId.isNotBlank() -> User.Consumer.Lead(
                agentId = agentId,
                leadId = leadId,
                code = accessCode
            )
            agentId.isNotBlank() -> User.Consumer.HalfBranded(
                agentId = agentId,
                code = accessCode
            )
            // The flag yields Guest only when no agent id is stored, because any agent id reaches
            // an earlier branch first.
            noAccessCode -> User.Consumer.Guest
            else -> null
        }
    }

    override fun clear() {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            remove(AGENT_ID_KEY)
            remove(CONTACT_ID_KEY)
            remove(LEAD_ID_KEY)
            remove(ACCESS_CODE_KEY)
            remove(PUBLIC_CLIENT_NO_ACCESS_CODE)
            apply()
        }
    }

    companion object {

        private const val SHARED_PREFERENCES_NAME = "appState"
        private const val AGENT_ID_KEY = "PUBLIC_CLIENT_AGENT_ID"
        private const val CONTACT_ID_KEY = "PUBLIC_CLIENT_CONTACT_ID"
        private const val LEAD_ID_KEY = "PUBLIC_CLIENT_LEAD_ID"
        private const val ACCESS_CODE_KEY = "PUBLIC_CLIENT_ACCESS_CODE"
        private const val PUBLIC_CLIENT_NO_ACCESS_CODE = "PUBLIC_CLIENT_NO_ACCESS_CODE"
    }
}
