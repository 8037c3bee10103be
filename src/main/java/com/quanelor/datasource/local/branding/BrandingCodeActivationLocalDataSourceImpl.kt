/*
 * Keeps the branding code as a plain string under DATA_KEY in a Settings store created from the
 * factory on every call.
 */
package com.quanelor.datasource.local.branding

import com.russhwolf.settings.Settings

class BrandingCodeActivationLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : BrandingCodeActivationLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "branding_code_activation"
        private const val DATA_KEY = "branding_code"
    }

    override fun update(code: String) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(DATA_KEY, code)
    }

    override fun get(default: String): String =
        settingsFactory.create(DATA_SOURCE_NAME)
            .getString(DATA_KEY, default)


    /**
     * Removes only DATA_KEY rather than clearing the whole store, after which get returns whatever
     * default the caller passes.
     */
    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME)
            .remove(DATA_KEY)
    }
}
