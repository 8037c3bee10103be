/*
 * Persists phone type labels as string pairs in one named settings store. Each key is a prefix
 * plus the phone type's enum name. Each label is read back with a fallback supplied by the caller.
 */
package com.quanelor.datasource.local.phone

import com.quanelor.data.common.phone.PhoneType
import com.quanelor.data.common.phone.PhoneTypeLabel
import com.russhwolf.settings.Settings

public class PhoneTypeLabelLocalDataSourceImpl(private val settingsFactory: Settings.Factory) : PhoneTypeLabelLocalDataSource {

    override fun getShortLabel(phoneType: PhoneType, defaultValue : String) : String {
        return settingsFactory.create(DATA_SOURCE_NAME).getString(SHORT_LABEL_KEY + phoneType.name, defaultValue)
    }

    override fun getLongLabel(phoneType: PhoneType, defaultValue : String) : String {
        return settingsFactory.create(DATA_SOURCE_NAME).getString(LONG_LABEL_KEY + phoneType.name, defaultValue)
    }

    override fun update(phoneTypeLabels: List<PhoneTypeLabel>) {
        // Each entry writes two keys. A later entry with the same phone type overwrites an earlier
        // one, and an empty list writes nothing. Phone types absent from the list keep the labels
        // already stored.
        phoneTypeLabels.forEach {
            settingsFactory.create(DATA_SOURCE_NAME).putString(SHORT_LABEL_KEY + it.phoneType.name, it.shortLabel)
            settingsFactory.create(DATA_SOURCE_NAME).putString(LONG_LABEL_KEY + it.phoneType.name, it.longLabel)
        }
    }

    companion object {
        private const val SHORT_LABEL_KEY = "short_label_"

        private const val LONG_LABEL_KEY = "long_label_"

        private const val DATA_SOURCE_NAME = "phone_type_datasource"
    }
}
