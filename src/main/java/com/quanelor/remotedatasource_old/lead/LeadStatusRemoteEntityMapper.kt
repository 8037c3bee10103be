package com.quanelor.remotedatasource_old.lead

import com.quanelor.data_old.lead.LeadStatus

// Combination of should values are: A, N, P, R
internal class LeadStatusRemoteEntityMapper {

    /**
     * Unknown codes are kept verbatim in Other instead of failing.
     */
    fun toEntity(key: String): LeadStatus = when (key) {
        "N" -> LeadStatus.New()
        "P" -> LeadStatus.Pending()
        "A" -> LeadStatus.Accepted()
        "R" -> LeadStatus.Rejected()
        else -> LeadStatus.Other(key)
    }

}
