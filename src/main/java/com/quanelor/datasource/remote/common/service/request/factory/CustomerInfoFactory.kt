/*
 * Builds the customer section of an outgoing request by matching on the kind of current user.
 * Agents are split into native and OAuth logins, and consumers into five kinds from guest to
 * branded. A user with no info yields an Empty entity that carries only the language key. Board id
 * and language are read from their interactors on each call, and consumer kinds resolve the board
 * id with a fallback to the agent's stored board id. Only the OAuth agent and social-login guest
 * paths use the request key, which decides which auth token is sent.
 */
package com.quanelor.datasource.remote.common.service.request.factory

import com.quanelor.data.user.User
import com.quanelor.datasource.remote.common.service.request.data.CustomerInfoRemoteEntity
import com.quanelor.datasource.remote.common.service.request.factory.token.OauthTokenFactory
import com.quanelor.interactor.application.config.IsExternalAuthSupportedInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.user.GetAgentUserInfoInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

class CustomerInfoFactory(
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getAgentUserInfoInteractor: GetAgentUserInfoInteractor,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor,
    private val isExternalAuthSupportedInteractor: IsExternalAuthSupportedInteractor,
    private val oauthTokenFactory: OauthTokenFactory
) {

    fun create(requestKey: String): CustomerInfoRemoteEntity {
        // The when is used as an expression with no else, so it must cover every subtype of User;
        // a new user kind fails compilation here until it is handled.
        return when (val currentUser = getCurrentUserInteractor.execute()) {
            is User.Agent -> createAgentInfo(requestKey, currentUser)
            is User.Consumer -> createCustomerInfo(requestKey, currentUser)
            is User.EmptyInfo -> CustomerInfoRemoteEntity.Empty(getCurrentLanguageInteractor.execute().key)
        }
    }

    // AGENT

    private fun createAgentInfo(requestKey: String, agent: User.Agent): CustomerInfoRemoteEntity.Agent {
        return when (agent) {
            is User.Agent.Native -> createAgentNativeInfo(agent)
            is User.Agent.Oauth -> createAgentOauthInfo(requestKey, agent)
        }
    }

    /**
     * Native agents send their stored username and password as usercode and password, together
     * with the board's encryptionAlgo; no token is involved.
     */
    private fun createAgentNativeInfo(user: User.Agent.Native): CustomerInfoRemoteEntity.Agent {
        val currentBoard = getCurrentBoardInteractor.execute()
        return CustomerInfoRemoteEntity.Agent.Native(
            boardId = currentBoard.id,
            language = getCurrentLanguageInteractor.execute().key,
            encryptionAlgo = currentBoard.encryptionAlgo,
            usercode = user.username,
            password = user.password
        )
    }

    /**
     * OAuth agents send a token built from the request key and the user instead of a password, and
     * take the id and encryptionAlgo from the current board.
     */
    private fun createAgentOauthInfo(requestKey: String, user: User.Agent.Oauth): CustomerInfoRemoteEntity.Agent {
        val currentBoard = getCurrentBoardInteractor.execute()
        return CustomerInfoRemoteEntity.Agent.Oauth(
            boardId = currentBoard.id,
            language = getCurrentLanguageInteractor.execute().key,
            encryptionAlgo = currentBoard.encryptionAlgo,
            usercode = user.usercode,
            authToken = oauthTokenFactory.create(requestKey, user)
        )
    }

    // CUSTOMER

    private fun createCustomerInfo(requestKey: String, user: User.Consumer): CustomerInfoRemoteEntity.Customer {
        return when (user) {
            is User.Consumer.Guest -> createCustomerGuestInfo()
            is User.Consumer.SocialLoginGuest -> createCustomerSocialLoginGuestInfo(requestKey, user)
            is User.Consumer.HalfBranded -> createCustomerHalfBrandedInfo(user)
            is User.Consumer.Lead -> createCustomerLeadInfo(user)
            is User.Consumer.Branded -> createCustomerBrandedInfo(user)
        }
    }

    private fun createCustomerGuestInfo(): CustomerInfoRemoteEntity.Customer.Guest {
        return CustomerInfoRemoteEntity.Customer.Guest(
            boardId = getConsumerBoardId(),
            language = getCurrentLanguageInteractor.execute().key
        )
    }

    private fun createCustomerSocialLoginGuestInfo(requestName: String, user: User.Consumer.SocialLoginGuest): CustomerInfoRemoteEntity.Customer.SocialLoginGuest {
        return CustomerInfoRemoteEntity.Customer.SocialLoginGuest(
            boardId = getConsumerBoardId(),
            language = getCurrentLanguageInteractor.execute().key,
            authToken = getAuthTokenToUse(requestName, user)
        )
    }

    /**
     * For the request named externalAuth, the social token is sent if it is not blank. For any
     * other request, the prospects token is sent when isExternalAuthSupported allows it. Otherwise
     * the entity gets a null authToken.
     */
    private fun getAuthTokenToUse(requestName: String, user: User.Consumer.SocialLoginGuest): String? {
        return when {
            // For example, externalAuth with a blank social token skips this branch and also fails
            // the next one, because that check excludes externalAuth, so the result is null.
            requestName == "externalAuth" && user.socialAuthToken.isNotBlank() -> {
                user.socialAuthToken
            }

            isExternalAuthSupported(requestName, user) -> {
                user.prospectsAuthToken
            }

            else -> {
                null
            }
        }
    }

    /**
     * The interactor is checked last, so short-circuiting && means it is queried only for
     * non-externalAuth requests whose prospects token is not blank.
     */
    private fun isExternalAuthSupported(requestName: String, user: User.Consumer.SocialLoginGuest): Boolean {
        return requestName != "externalAuth" && user.prospectsAuthToken.isNotBlank() && isExternalAuthSupportedInteractor.execute(requestName)
    }

    private fun createCustomerHalfBrandedInfo(user: User.Consumer.HalfBranded): CustomerInfoRemoteEntity.Customer.HalfBranded {
        return CustomerInfoRemoteEntity.Customer.HalfBranded(
            boardId = getConsumerBoardId(),
            agentId = user.agentId,
            language = getCurrentLanguageInteractor.execute().key
        )
    }

    private fun createCustomerLeadInfo(user: User.Consumer.Lead): CustomerInfoRemoteEntity.Customer.Lead {
        return CustomerInfoRemoteEntity.Customer.Lead(
            boardId = getConsumerBoardId(),
            agentId = user.agentId,
            leadId = user.leadId,
            language = getCurrentLanguageInteractor.execute().key
        )
    }

    private fun createCustomerBrandedInfo(user: User.Consumer.Branded): CustomerInfoRemoteEntity.Customer.Branded {
        return CustomerInfoRemoteEntity.Customer.Branded(
            boardId = getConsumerBoardId(),
            agentId = user.agentId,
            contactId = user.contactId,
            language = getCurrentLanguageInteractor.execute().key
        )
    }

    /**
     * Uses the current board's id unless it is blank, e.g. "" or "  ". In that case it falls back
     * to the agent user info's boardId, and to an empty string when that info or its boardId is
     * null.
     */
    private fun getConsumerBoardId(): String {
        val board = getCurrentBoardInteractor.execute()
        return if (board.id.isNotBlank()) board.id else getAgentUserInfoInteractor.execute()?.boardId.orEmpty()
    }
}
