/*
 * Contract that looks up the label for one lead status, possibly null.
 */
package com.quanelor.interactor_old.lead

import com.quanelor.data_old.lead.LeadStatus
import com.quanelor.data_old.lead.LeadStatusLabel

interface GetLeadStatusLabelInteractor {

    fun execute(leadStatus: LeadStatus): LeadStatusLabel?
}
