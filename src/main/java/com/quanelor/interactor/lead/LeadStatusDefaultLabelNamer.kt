/*
 * Contract that gives a plain text label for any lead status.
 */
package com.quanelor.interactor.lead

import com.quanelor.data.lead.LeadStatus

interface LeadStatusDefaultLabelNamer {
    fun getLabel(leadStatus: LeadStatus): String
}
