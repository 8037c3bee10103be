/*
 * Models the signed-in user as a serializable sealed hierarchy: consumer variants carrying agent,
 * lead, contact or social tokens, agent variants carrying credentials, and an empty state. The
 * computed properties on the base class let callers read login status or identifiers without
 * matching on the subtype, and return an empty string whenever the current variant has no such
 * field.
 */
package com.quanelor.data.user

import kotlinx.serialization.Serializable

@Serializable
sealed class User {

    @Serializable
    sealed class Consumer : User() {

        /**
         * Each constructor field defaults to an empty string, so kotlinx.serialization treats it
         * as optional when decoding.
         */
        @Serializable
        data class SocialLoginGuest(
            val socialAuthToken: String = "",
            val prospectsAuthToken: String = "",
            val profileId: String = ""
        ) : Consumer()

        @Serializable
        data class Lead(
            val agentId: String = "",
            val leadId: String = "",
            val code: String = ""
        ) : Consumer()

        @Serializable
        data class HalfBranded(
            val agentId: String = "",
            val code: String = ""
        ) : Consumer()

        @Serializable
        data class Branded(
            val agentId: String = "",
            val contactId: String = "",
            val code: String = ""
        ) : Consumer()

        @Serializable
        object Guest : Consumer()

    }

    @Serializable
    sealed class Agent : User() {

        @Serializable
        data class Native(
            val username: String = "",
            val password: String = ""
        ) : Agent()

        @Serializable
        data class Oauth(
            val usercode: String = "",
            val authorizationNonce: String = ""
        ) : Agent()

    }

    @Serializable
    object EmptyInfo : User()

    /**
     * True for both Native and Oauth agents.
     */
    val hasCompletedAgentLogin: Boolean
        get() = this is Agent

    /**
     * Only Branded counts here; HalfBranded and Lead are reported by hasCompletedHalfBrandingLogin
     * instead.
     */
    val hasCompletedConsumerLogin: Boolean
        get() = this is Consumer.Branded

    val hasCompletedHalfBrandingLogin: Boolean
        get() = this is Consumer.HalfBranded || this is Consumer.Lead

    val currentContactId: String get() = if (this is Consumer.Branded) contactId else ""

    val currentLeadId: String get() = if (this is Consumer.Lead) leadId else ""

    /**
     * Guest, SocialLoginGuest, agents and EmptyInfo all yield "", so an empty result does not tell
     * them apart.
     */
    val currentAgentId: String
        get() = when {
            this is Consumer.HalfBranded -> agentId
            this is Consumer.Lead -> agentId
            this is Consumer.Branded -> agentId
            else -> ""
        }

    val currentAccessCode: String
        get() = when {
            this is Consumer.HalfBranded -> code
            this is Consumer.Lead -> code
            this is Consumer.Branded -> code
            else -> ""
        }

    /**
     * For Oauth the usercode is returned in place of a username.
     */
    val agentUserName: String
        get() = when {
            this is Agent.Native -> username
            this is Agent.Oauth -> usercode
            else -> ""
        }
    /**
     * Only SocialLoginGuest carries these tokens; every other variant yields "".
     */
    val currentProspectsAuthToken: String
        get() = when {
            this is Consumer.SocialLoginGuest -> prospectsAuthToken
            else -> ""
        }
    val currentSocialAuthToken: String
        get() = when {
            this is Consumer.SocialLoginGuest -> socialAuthToken
            else -> ""
        }
}
