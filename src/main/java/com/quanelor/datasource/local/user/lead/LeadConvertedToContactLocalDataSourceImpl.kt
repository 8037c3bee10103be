/*
 * Keeps the conversion flag under one key in a Settings store named lead_converted_to_contact,
 * which each method opens through the factory on every call instead of holding it.
 */
package com.quanelor.datasource.local.user.lead

import com.russhwolf.settings.Settings

class LeadConvertedToContactLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : LeadConvertedToContactLocalDataSource {

    /**
     * Returns false when the key was never written, or after clear.
     */
    override fun get(): Boolean =
        settingsFactory.create(DATA_SOURCE_NAME)
            .getBoolean(LEAD_CONVERTED_TO_CONTACT_KEY, false)

    override fun update(isLeadConvertedToContact: Boolean) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .putBoolean(LEAD_CONVERTED_TO_CONTACT_KEY, isLeadConvertedToContact)
    }

    /**
     * Clears the whole named store, not just the flag's key.
     */
    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }

    private companion object {
        const val DATA_SOURCE_NAME = "lead_converted_to_contact"

        const val LEAD_CONVERTED_TO_CONTACT_KEY = "lead_converted_to_contact_key"
    }
}
