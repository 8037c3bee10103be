package com.quanelor.data.user.factory

import com.quanelor.data.user.User

/**
 * Builds users filled with fixed placeholder strings, never real credentials.
 */
class UserFactory {

    // Agent
    fun createDummyAgentNative() = User.Agent.Native(
        userCode = "usercode",
        password = "password",
    )

    fun createDummyAgentOauth() = User.Agent.Oauth(
        userCode = "usercode",
        authToken = "token",
    )

    // Consumer
    fun createDummyCustomerGuest() = User.Consumer.Guest

    fun createDummyCustomerSocialLoginGuest() = User.Consumer.SocialLoginGuest(
        socialLoginToken = "social_auth_token",
        authToken = "prospects_auth_token",
    )

    /**
     * HalfBranded, Lead and Branded share the same agent id and user code and differ only in lead
     * or contact id.
     */
    fun createDummyCustomerHalfBranded() = User.Consumer.HalfBranded(
        agentId = "agent_id",
        userCode = "code",
    )

    fun createDummyCustomerLead() = User.Consumer.Lead(
        agentId = "agent_id",
        leadId = "lead_id",
        userCode = "code",
    )

    fun createDummyCustomerBranded() = User.Consumer.Branded(
        agentId = "agent_id",
        contactId = "contact_id",
        userCode = "code",
    )
}
