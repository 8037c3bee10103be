/*
 * Converts between a remote color map and BrandingColors: toEntity reads the "header", "main" and
 * "secondary" entries into primary, accent and variant, and fromEntity writes them back under the
 * same keys as hex strings without a leading hash.
 */
package com.quanelor.remotedatasource_old.refvalues.branding

import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.common.Color
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class BrandingColorsRemoteEntityMapper {

    fun toEntity(data: Map<String, Any>?): BrandingColors {
        return BrandingColors(
            primary = getColor(HEADER_KEY, data),
            accent = getColor(MAIN_KEY, data),
            variant = getColor(SECONDARY_KEY,data)
        )
    }

    /**
     * A null map is handed straight to RemoteServiceUtil with "" as the fallback argument, and
     * each color is built from whatever string that call returns.
     */
    private fun getColor(colorKey: String, data: Map<String, Any>?): Color {
        return Color(RemoteServiceUtil.getKeyValueAsString(colorKey, data, ""))
    }

    fun fromEntity(brandingColors: BrandingColors): Map<String, String> {
        return mapOf(
            HEADER_KEY to brandingColors.primary.toHexadecimalWithoutHashTag(),
            MAIN_KEY to brandingColors.accent.toHexadecimalWithoutHashTag(),
            SECONDARY_KEY to brandingColors.variant.toHexadecimalWithoutHashTag()
        )
    }

    companion object {
        const val HEADER_KEY = "header"
        const val MAIN_KEY = "main"
        const val SECONDARY_KEY = "secondary"
    }
}
