/*
 * Declares a local Boolean flag for lead-to-contact conversion, with get, update and clear.
 */
package com.quanelor.datasource.local.user.lead

interface LeadConvertedToContactLocalDataSource {
    fun get(): Boolean

    fun update(isLeadConvertedToContact: Boolean)

    fun clear()
}
