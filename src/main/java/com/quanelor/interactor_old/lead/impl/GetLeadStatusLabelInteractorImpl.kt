/*
 * Resolves one lead status to its label, reading the local data source and falling back to a label
 * with a default name.
 */
package com.quanelor.interactor_old.lead.impl

import com.quanelor.data_old.lead.LeadStatus
import com.quanelor.data_old.lead.LeadStatusLabel
import com.quanelor.interactor_old.datasource.local.lead.LeadStatusLabelLocalDataSource
import com.quanelor.interactor_old.lead.GetLeadStatusLabelInteractor
import com.quanelor.interactor_old.lead.LeadStatusDefaultLabelNamer

class GetLeadStatusLabelInteractorImpl(
    private val leadStatusLabelLocalDataSource: LeadStatusLabelLocalDataSource,
    private val leadStatusDefaultLabelNamer: LeadStatusDefaultLabelNamer
) : GetLeadStatusLabelInteractor {

    override fun execute(leadStatus: LeadStatus): LeadStatusLabel {
        // Narrows the interface's nullable return to non-null, because the fallback always builds
        // a label when the source has none.
        return leadStatusLabelLocalDataSource.get(leadStatus)
            ?: LeadStatusLabel(
                leadStatus = leadStatus,
                label = leadStatusDefaultLabelNamer.getLabel(leadStatus)
            )
    }
}
