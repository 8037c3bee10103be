/*
 * Returns the localized create-lead instructions. The string id is chosen by whether a skipped
 * date is stored locally, and the text is then resolved through the string resource interactor.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.datasource.local.user.lead.LeadCreationLocalDataSource
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.branding.GetCreateLeadInstructionsInteractor

class GetCreateLeadInstructionsInteractorImpl(
    private val leadCreationLocalDataSource: LeadCreationLocalDataSource,
    private val getStringResourceInteractor: GetStringResourceInteractor
) : GetCreateLeadInstructionsInteractor {

    override fun execute(): String {
        return getStringResourceInteractor.execute(getInstructionsStringId())
    }

    private fun getInstructionsStringId(): StringId {
        // Only the presence of the date matters, not its value. With no stored date the result is
        // CREATE_LEAD_INSTRUCTIONS_INITIAL; once any date is saved, every later call gives
        // CREATE_LEAD_INSTRUCTIONS_REMINDER.
        return if (leadCreationLocalDataSource.getSkippedDate() == null) {
            StringId.CREATE_LEAD_INSTRUCTIONS_INITIAL
        } else {
            StringId.CREATE_LEAD_INSTRUCTIONS_REMINDER
        }
    }
}
