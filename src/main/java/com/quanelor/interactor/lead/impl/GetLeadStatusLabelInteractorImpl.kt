/*
 * Resolves the display label for a lead status, preferring a label stored in the local data source
 * and otherwise building one from the default namer.
 */
package com.quanelor.interactor.lead.impl

import com.quanelor.data.lead.LeadStatus
import com.quanelor.data.lead.LeadStatusLabel
import com.quanelor.datasource.local.lead.LeadStatusLabelLocalDataSource
import com.quanelor.interactor.lead.GetLeadStatusLabelInteractor
import com.quanelor.interactor.lead.LeadStatusDefaultLabelNamer

/**
 * [GetLeadStatusLabelInteractor] - Get status label of a [LeadStatus]
 */
class GetLeadStatusLabelInteractorImpl(
    private val leadStatusLabelLocalDataSource: LeadStatusLabelLocalDataSource,
    private val leadStatusDefaultLabelNamer: LeadStatusDefaultLabelNamer
) : GetLeadStatusLabelInteractor {

    override fun execute(leadStatus: LeadStatus): LeadStatusLabel {
        // A stored label wins; only when the data source returns null is the namer consulted, and
        // its text is wrapped with the same status.
        return leadStatusLabelLocalDataSource.get(leadStatus) ?: LeadStatusLabel(
            leadStatus,
            leadStatusDefaultLabelNamer.getLabel(leadStatus)
        )
    }

}
