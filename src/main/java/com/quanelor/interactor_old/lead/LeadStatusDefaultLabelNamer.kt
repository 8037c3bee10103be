/*
 * Contract that gives a fallback label text for a lead status.
 */
package com.quanelor.interactor_old.lead

import com.quanelor.data_old.lead.LeadStatus

interface LeadStatusDefaultLabelNamer {

    fun getLabel(leadStatus: LeadStatus): String
}
