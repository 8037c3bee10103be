/*
 * Sealed, serializable lead statuses, each carrying a string key.
 */
package com.quanelor.data_old.lead

import java.io.Serializable

sealed class LeadStatus(open val key: String) : Serializable {
    /**
     * Keys are defaults only, so Other("N") is not equal to New().
     */
    data class New(override val key: String = "N") : LeadStatus(key)
    data class Pending(override val key: String = "P") : LeadStatus(key)
    data class Accepted(override val key: String = "A") : LeadStatus(key)
    data class Rejected(override val key: String = "R") : LeadStatus(key)
    data class Other(override val key: String) : LeadStatus(key)
}
