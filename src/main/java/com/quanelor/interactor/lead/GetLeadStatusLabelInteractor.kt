/*
 * Contract for turning a lead status into its display label object.
 */
package com.quanelor.interactor.lead

import com.quanelor.data.lead.LeadStatus
import com.quanelor.data.lead.LeadStatusLabel

interface GetLeadStatusLabelInteractor {
    fun execute(leadStatus: LeadStatus): LeadStatusLabel
}
