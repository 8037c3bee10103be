/*
 * Local store of lead status labels that are looked up by lead status; a single lookup may return
 * null, while getAll returns a list.
 */
package com.quanelor.interactor_old.datasource.local.lead

import com.quanelor.data_old.lead.LeadStatus
import com.quanelor.data_old.lead.LeadStatusLabel

interface LeadStatusLabelLocalDataSource {
    fun get(leadStatus: LeadStatus): LeadStatusLabel?

    fun getAll(): List<LeadStatusLabel>

    fun update(leadStatusLabels: List<LeadStatusLabel>)

    fun clean()
}
