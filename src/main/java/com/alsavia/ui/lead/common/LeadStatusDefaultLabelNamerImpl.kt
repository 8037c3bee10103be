/*
 * Turns each lead status into the label the interactor layer asks for, reading localized text from
 * the string resources of the given context. Because the when is used as a value, it must cover
 * every status subtype. New, Pending, Accepted and Rejected each map to one string, and Other gets
 * no text.
 */
package com.alsavia.ui.lead.common

import android.content.Context
import com.quanelor.data_old.lead.LeadStatus
import com.quanelor.interactor_old.lead.LeadStatusDefaultLabelNamer
import com.alsavia.R

class LeadStatusDefaultLabelNamerImpl(private val context: Context): LeadStatusDefaultLabelNamer {
    override fun getLabel(leadStatus: LeadStatus): String {
        return leadStatus.run {
            when(this) {
                is LeadStatus.New -> {
                    context.getString(R.string.leads_status_new)
                }
                is LeadStatus.Pending -> {
                    context.getString(R.string.leads_status_pending)
                }
                is LeadStatus.Accepted -> {
                    context.getString(R.string.leads_status_accepted)
                }
                is LeadStatus.Rejected -> {
                    context.getString(R.string.leads_status_rejected)
                }
                is LeadStatus.Other -> {
                    ""
                }
            }
        }
    }
}
