/*
 * Builds a user id string from the kind of the current user. Branded, half-branded and lead
 * consumers get an id that joins a branding prefix, the current board id and the agent id, plus
 * the contact id for fully branded users. Social login guests use their profile id, and native or
 * OAuth agents use the unique id from stored agent info.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.user.User
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.user.CreateUserIdInteractor
import com.quanelor.interactor.user.GetAgentUserInfoInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor

internal class CreateUserIdInteractorImpl(
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val getCurrentBoardInteractor: GetCurrentBoardInteractor,
    private val getAgentUserInfoInteractor: GetAgentUserInfoInteractor
) : CreateUserIdInteractor {
    override fun execute(): String {
        return when (val user = getCurrentUserInteractor.execute()) {
            is User.Consumer.Branded -> generateFullBrandedUserId(user)
            is User.Consumer.HalfBranded -> generateDemiBrandedUserId(user.agentId)
            is User.Consumer.Lead -> generateDemiBrandedUserId(user.agentId)
            is User.Consumer.SocialLoginGuest -> user.profileId
            is User.Agent.Native -> generateAgentAppUserId()
            is User.Agent.Oauth -> generateAgentAppUserId()
            else -> ""
        }
    }

    private fun generateDemiBrandedUserId(agentId: String) =
        "${DEMI_BRANDING}_${getCurrentBoardInteractor.execute().id}_$agentId"

    /**
     * For example, board id 12, agent id A7 and contact id C3 give FLB_12_A7_C3, while a
     * half-branded or lead user with the same board and agent gives DMB_12_A7.
     */
    private fun generateFullBrandedUserId(brandedUser: User.Consumer.Branded) =
        "${FULL_BRANDING}_${getCurrentBoardInteractor.execute().id}_${brandedUser.agentId}_${brandedUser.contactId}"

    private fun generateAgentAppUserId() = getAgentUserInfoInteractor.execute().userUniqueId

    companion object {
        const val DEMI_BRANDING = "DMB"
        const val FULL_BRANDING = "FLB"
    }
}
