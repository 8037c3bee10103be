/*
 * Builds the full list of lead status labels. The four standard statuses come first, each read
 * from the local data source or given a default name. Any other stored labels are then appended.
 * No state is kept between calls.
 */
package com.quanelor.interactor_old.lead.impl

import com.quanelor.data_old.lead.LeadStatus
import com.quanelor.data_old.lead.LeadStatusLabel
import com.quanelor.interactor_old.datasource.local.lead.LeadStatusLabelLocalDataSource
import com.quanelor.interactor_old.lead.GetAllLeadStatusLabelsInteractor
import com.quanelor.interactor_old.lead.LeadStatusDefaultLabelNamer

class GetAllLeadStatusLabelsInteractorImpl(
    private val leadStatusLabelLocalDataSource: LeadStatusLabelLocalDataSource,
    private val leadStatusDefaultLabelNamer: LeadStatusDefaultLabelNamer
) : GetAllLeadStatusLabelsInteractor {

    override fun execute(): List<LeadStatusLabel> {
        val leadStatusLabels = getLeadStatusLabels().toMutableList()
        // Extras are compared against the already resolved standard labels, so the result lists
        // the standard labels first and the extras after them.
        leadStatusLabels.addAll(getOtherLeadStatuses(leadStatusLabels))
        return leadStatusLabels
    }

    private fun getLeadStatusLabels(): List<LeadStatusLabel> {
        return listOf(
            getLeadStatusLabel(LeadStatus.New()),
            getLeadStatusLabel(LeadStatus.Pending()),
            getLeadStatusLabel(LeadStatus.Accepted()),
            getLeadStatusLabel(LeadStatus.Rejected())
        )
    }

    private fun getLeadStatusLabel(leadStatus: LeadStatus): LeadStatusLabel {
        val leadStatusLabel = leadStatusLabelLocalDataSource.get(leadStatus)
        // When the data source returns null, a label is built from the namer's text, so this
        // method never returns null.
        return leadStatusLabel ?: LeadStatusLabel(
            leadStatus = leadStatus,
            label = leadStatusDefaultLabelNamer.getLabel(leadStatus)
        )
    }

    private fun getOtherLeadStatuses(
        standardLeadStatusLabels: List<LeadStatusLabel>
    ): List<LeadStatusLabel> {
        val allLeadStatusLabels = leadStatusLabelLocalDataSource.getAll()
        // Removal relies on LeadStatusLabel equality. An empty store yields no extras.
        return allLeadStatusLabels.filter { leadStatusLabel ->
            !standardLeadStatusLabels.contains(leadStatusLabel)
        }
    }
}
