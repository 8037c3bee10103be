/*
 * Declares a local store of LeadStatusLabel values: a non-null lookup per LeadStatus, the full
 * list, a replace and a clear.
 */
package com.quanelor.datasource.local.lead

import com.quanelor.data.lead.LeadStatus
import com.quanelor.data.lead.LeadStatusLabel

interface LeadStatusLabelLocalDataSource {
    fun get(leadStatus: LeadStatus): LeadStatusLabel

    fun getAll(): List<LeadStatusLabel>

    fun update(leadStatusLabels: List<LeadStatusLabel>)

    fun clean()
}
