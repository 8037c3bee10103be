/*
 * Keeps a single BrandingConfig as JSON in its own "currentBrandingConfig" preferences file.
 * update replaces the stored value, get parses it back or returns null, and clean deletes the key
 * so the next get returns null.
 */
package com.quanelor.localdatasource.branding

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.datasource.local.branding.CurrentBrandingConfigLocalDataSource

class CurrentBrandingConfigLocalDataSourceImpl(
    private val context: Context,
) : CurrentBrandingConfigLocalDataSource {
    companion object {
        private const val CURRENT_BRANDING_CONFIG_KEY = "CURRENT_BRANDING_CONFIG_KEY"
    }

    override fun get(): BrandingConfig? {
        val brandingConfigStr =
            context
                .getSharedPreferences("currentBrandingConfig", Context.MODE_PRIVATE)
                .getString(CURRENT_BRANDING_CONFIG_KEY, "")

        // getString falls back to an empty string, so an absent key and an empty stored value both
        // return null without reaching Gson.
        return if (brandingConfigStr.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(brandingConfigStr, BrandingConfig::class.java)
        }
    }

    override fun update(brandingConfig: BrandingConfig) {
        val brandingConfigStr = Gson().toJson(brandingConfig)
        with(context.getSharedPreferences("currentBrandingConfig", Context.MODE_PRIVATE).edit()) {
            putString(CURRENT_BRANDING_CONFIG_KEY, brandingConfigStr)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a get right after already sees the new value.
            apply()
        }
    }

    override fun clean() {
        with(context.getSharedPreferences("currentBrandingConfig", Context.MODE_PRIVATE).edit()) {
            remove(CURRENT_BRANDING_CONFIG_KEY)
            apply()
        }
    }
}
