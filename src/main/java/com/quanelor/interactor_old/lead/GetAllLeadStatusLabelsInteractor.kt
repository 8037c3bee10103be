/*
 * Contract for getting every lead status label, with no input.
 */
package com.quanelor.interactor_old.lead

import com.quanelor.data_old.lead.LeadStatusLabel

interface GetAllLeadStatusLabelsInteractor {

    fun execute(): List<LeadStatusLabel>
}
