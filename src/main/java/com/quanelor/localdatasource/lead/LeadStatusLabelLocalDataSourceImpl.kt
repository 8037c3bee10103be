/*
 * Stores lead status labels in the "lead_statuses" SharedPreferences file, with one string entry
 * per status key that holds its label text. Reads wrap the entries in LeadStatusLabel objects, and
 * getAll turns each stored key back into a LeadStatus through the mapper. update replaces the
 * whole file, so it only ever holds the most recent list.
 */
package com.quanelor.localdatasource.lead

import android.content.Context
import androidx.core.content.edit
import com.quanelor.data.lead.LeadStatus
import com.quanelor.data.lead.LeadStatusLabel
import com.quanelor.datasource.local.lead.LeadStatusLabelLocalDataSource

class LeadStatusLabelLocalDataSourceImpl(
    private val context: Context,
    private val leadStatusLocalEntityMapper: LeadStatusLocalEntityMapper
) : LeadStatusLabelLocalDataSource {

    override fun get(leadStatus: LeadStatus): LeadStatusLabel {
        val sharedPreferences = context.getSharedPreferences("lead_statuses", Context.MODE_PRIVATE)
        // A status with no stored entry gets an empty label rather than null.
        val label = sharedPreferences.getString(leadStatus.key, null) ?: ""
        return LeadStatusLabel(leadStatus, label)
    }

    override fun getAll(): List<LeadStatusLabel> {
        val sharedPreferences = context.getSharedPreferences("lead_statuses", Context.MODE_PRIVATE)
        return sharedPreferences.all.map {
            LeadStatusLabel(
                leadStatusLocalEntityMapper.toEntity(it.key),
                it.value.toString()
            )
        }
    }

    override fun update(leadStatusLabels: List<LeadStatusLabel>) {
        val sharedPreferences = context.getSharedPreferences("lead_statuses", Context.MODE_PRIVATE)
        sharedPreferences.edit {
            // clear is applied before the puts in the same commit, so statuses missing from the
            // new list are dropped, and a repeated status keeps its last label.
            clear()
            leadStatusLabels.forEach { putString(it.leadStatus.key, it.label) }
        }
    }

    override fun clean() {
        val sharedPreferences = context.getSharedPreferences("lead_statuses", Context.MODE_PRIVATE)
        sharedPreferences.edit {
            clear()
        }
    }

}
