/*
 * Supplies ready-made User values filled with fixed placeholder strings, one method per agent or
 * consumer variant, none taking arguments.
 */
package com.quanelor.data.user.factory

import com.quanelor.data.user.User

class UserFactory {

    // Agent
    fun createDummyAgentNative() = User.Agent.Native(
        username = "usercode",
        password = "password",
    )

    /**
     * The OAuth agent carries a usercode and an authorization nonce instead of a username and
     * password.
     */
    fun createDummyAgentOauth() = User.Agent.Oauth(
        usercode = "usercode",
        authorizationNonce = "token",
    )

    // Consumer
    fun createDummyCustomerGuest() = User.Consumer.Guest

    fun createDummyCustomerSocialLoginGuest() = User.Consumer.SocialLoginGuest(
        socialAuthToken = "social_auth_token",
        prospectsAuthToken = "prospects_auth_token",
    )

    fun createDummyCustomerHalfBranded() = User.Consumer.HalfBranded(
        agentId = "agent_id",
        code = "code",
    )

    /**
     * Lead and Branded both carry agentId and code; Lead adds leadId where Branded adds contactId.
     */
    fun createDummyCustomerLead() = User.Consumer.Lead(
        agentId = "agent_id",
        leadId = "lead_id",
        code = "code",
    )

    fun createDummyCustomerBranded() = User.Consumer.Branded(
        agentId = "agent_id",
        contactId = "contact_id",
        code = "code",
    )
}
