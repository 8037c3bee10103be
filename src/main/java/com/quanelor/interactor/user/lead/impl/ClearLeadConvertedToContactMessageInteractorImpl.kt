/*
 * Clears the stored lead-converted-to-contact state by delegating to the local data source's
 * clear, with no other work.
 */
package com.quanelor.interactor.user.lead.impl

import com.quanelor.datasource.local.user.lead.LeadConvertedToContactLocalDataSource
import com.quanelor.interactor.user.lead.ClearLeadConvertedToContactMessageInteractor

class ClearLeadConvertedToContactMessageInteractorImpl(
    private val leadConvertedToContactLocalDataSource: LeadConvertedToContactLocalDataSource,
) : ClearLeadConvertedToContactMessageInteractor {
    override fun execute() {
        leadConvertedToContactLocalDataSource.clear()
    }
}
