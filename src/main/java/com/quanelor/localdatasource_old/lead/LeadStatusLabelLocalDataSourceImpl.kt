/*
 * Keeps one label string per lead status in its own preferences file, using each status's key as
 * the preference key. update rewrites the whole file, getAll rebuilds LeadStatusLabel values from
 * every stored entry through LeadStatusLocalEntityMapper, and get reads a single key.
 */
package com.quanelor.localdatasource_old.lead

import android.content.Context
import com.quanelor.data_old.lead.LeadStatus
import com.quanelor.data_old.lead.LeadStatusLabel
import com.quanelor.interactor_old.datasource.local.lead.LeadStatusLabelLocalDataSource

class LeadStatusLabelLocalDataSourceImpl(
    private val context: Context,
    private val leadStatusLocalEntityMapper: LeadStatusLocalEntityMapper
): LeadStatusLabelLocalDataSource {

    override fun get(leadStatus: LeadStatus): LeadStatusLabel {
        // A status with no stored label gets an empty string rather than null.
        val label = context.getSharedPreferences(LEAD_STATUSES_KEY, Context.MODE_PRIVATE)
            .getString(leadStatus.key, null)
            ?: ""
        return LeadStatusLabel(leadStatus, label)
    }

    override fun getAll(): List<LeadStatusLabel> {
        return context.getSharedPreferences(LEAD_STATUSES_KEY, Context.MODE_PRIVATE)
                .all
                .map { (key, value) ->
                    val leadStatusKey = leadStatusLocalEntityMapper.toEntity(key)
                    LeadStatusLabel(leadStatusKey, value.toString())
                }
    }

    override fun update(leadStatusLabels: List<LeadStatusLabel>) {
        val editor = context.getSharedPreferences(LEAD_STATUSES_KEY, Context.MODE_PRIVATE).edit()
        // Clearing first means statuses left out of the new list lose their old labels.
        editor.clear()
        leadStatusLabels.forEach { pair ->
            editor.putString(pair.leadStatus.key, pair.label)
        }
        editor.apply()
    }

    override fun clean() {
        val editor = context.getSharedPreferences(LEAD_STATUSES_KEY, Context.MODE_PRIVATE).edit()
        editor.clear()
        editor.apply()
    }

    // Constants
    companion object {
        private const val LEAD_STATUSES_KEY = "lead_statuses"
    }
}
