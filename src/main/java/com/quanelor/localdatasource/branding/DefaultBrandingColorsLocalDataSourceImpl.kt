/*
 * Holds one BrandingColors value as JSON in the "defaultBrandingColors" preferences file, kept
 * apart from the branding config file. All three methods share that file and key: update
 * serializes and overwrites, get deserializes or returns null, and clean removes the key.
 */
package com.quanelor.localdatasource.branding

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.branding.BrandingColors
import com.quanelor.datasource.local.branding.DefaultBrandingColorsLocalDataSource

class DefaultBrandingColorsLocalDataSourceImpl(
    private val context: Context
) : DefaultBrandingColorsLocalDataSource {
    companion object {
        private const val DEFAULT_BRANDING_COLORS_KEY = "DEFAULT_BRANDING_COLORS_KEY"
    }

    override fun get(): BrandingColors? {
        val brandingColorsStr = context.getSharedPreferences("defaultBrandingColors", Context.MODE_PRIVATE)
            .getString(DEFAULT_BRANDING_COLORS_KEY, "")

        // Nothing stored yet, or an empty stored string, yields null.
        return if (brandingColorsStr.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(brandingColorsStr, BrandingColors::class.java)
        }
    }

    /**
     * Each call replaces the whole stored object; fields are not merged with the earlier value.
     */
    override fun update(brandingColors: BrandingColors) {
        val brandingColorsStr = Gson().toJson(brandingColors)
        with(context.getSharedPreferences("defaultBrandingColors", Context.MODE_PRIVATE).edit()) {
            putString(DEFAULT_BRANDING_COLORS_KEY, brandingColorsStr)
            apply()
        }
    }

    override fun clean() {
        with(context.getSharedPreferences("defaultBrandingColors", Context.MODE_PRIVATE).edit()) {
            remove(DEFAULT_BRANDING_COLORS_KEY)
            apply()
        }
    }
}
