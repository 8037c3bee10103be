/*
 * Turns a stored lead status key back into its LeadStatus.
 */
package com.quanelor.localdatasource.lead

import com.quanelor.data.lead.LeadStatus

class LeadStatusLocalEntityMapper {

    fun toEntity(key: String): LeadStatus {
        // Matching is exact and case-sensitive, so "n" or "X" falls to Other, which keeps the key.
        return when (key) {
            "N" -> LeadStatus.New()
            "A" -> LeadStatus.Accepted()
            "P" -> LeadStatus.Pending()
            "R" -> LeadStatus.Rejected()
            else -> LeadStatus.Other(key)
        }
    }
}
