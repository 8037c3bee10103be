/*
 * Produces the message shown after a lead became a contact, or a default-constructed message when
 * the local flag is false. When the flag is set, it reads the agent's display name and two string
 * resources. It then substitutes the name into the template and uses the COMMON_OK text as the
 * confirmation label.
 */
package com.quanelor.interactor.user.lead.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.user.LeadConvertedToContactMessage
import com.quanelor.datasource.local.user.lead.LeadConvertedToContactLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.user.GetAgentUserInfoInteractor
import com.quanelor.interactor.user.lead.GetLeadConvertedToContactMessageInteractor

class GetLeadConvertedToContactMessageInteractorImpl(
    private val leadConvertedToContactLocalDataSource: LeadConvertedToContactLocalDataSource,
    private val getAgentUserInfoInteractor: GetAgentUserInfoInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
) : GetLeadConvertedToContactMessageInteractor {
    override fun execute(): LeadConvertedToContactMessage =
        when {
            // get returns a Boolean here. When it is false, no agent info or string resources are
            // fetched.
            leadConvertedToContactLocalDataSource.get() -> createMessage()
            else -> LeadConvertedToContactMessage()
        }

    private fun createMessage(): LeadConvertedToContactMessage {
        val agentUserInfo = getAgentUserInfoInteractor.execute()
        val messageTemplate =
            getStringResourceInteractor.execute(stringId = StringId.LEAD_CONVERTED_TO_CONTACT_MESSAGE)
        // Every occurrence of the token is replaced, so "Ask [AGENT_NAME] now" with display name
        // "X" becomes "Ask X now". A template without the token is returned unchanged.
        val message = messageTemplate.replace(
            oldValue = AGENT_NAME_PLACEHOLDER,
            newValue = agentUserInfo.displayName,
        )
        val okButtonText = getStringResourceInteractor.execute(stringId = StringId.COMMON_OK)

        return LeadConvertedToContactMessage(content = message, confirmationLabel = okButtonText)
    }

    companion object {
        /**
         * The resource text must contain this exact, case-sensitive token, brackets included, or
         * no substitution happens.
         */
        private const val AGENT_NAME_PLACEHOLDER = "[AGENT_NAME]"
    }
}
