/*
 * Supplies an Android-backed factory for named settings stores, where each name opens its own
 * preferences file.
 */
package com.quanelor.datasource.local

import android.content.Context
import com.russhwolf.settings.AndroidSettings
import com.russhwolf.settings.Settings

class SettingsFactory(private val context: Context) {
    fun create(): Settings.Factory {
        return AndroidSettings.Factory(context)
    }
}
