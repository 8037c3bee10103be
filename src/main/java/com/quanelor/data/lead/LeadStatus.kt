/*
 * Models a lead's status as sealed serializable variants, each with a string key; four default to
 * one-letter keys, and Other takes any key.
 */
package com.quanelor.data.lead

import java.io.Serializable

sealed class LeadStatus(open val key: String) : Serializable {
    /**
     * Equality also checks the variant type, so New("P") does not equal Pending().
     */
    data class New(override val key: String = VALUE_N) : LeadStatus(key)
    data class Pending(override val key: String = VALUE_P) : LeadStatus(key)
    data class Accepted(override val key: String = VALUE_A) : LeadStatus(key)
    data class Rejected(override val key: String = VALUE_R) : LeadStatus(key)
    data class Other(override val key: String) : LeadStatus(key)

    companion object {
        private const val VALUE_N = "N"
        private const val VALUE_P = "P"
        private const val VALUE_A = "A"
        private const val VALUE_R = "R"
    }
}
