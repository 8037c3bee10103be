/*
 * Converts between a string-keyed remote map and BrandingColors, pairing the remote keys "header",
 * "main" and "secondary" with primary, accent and variant in both directions.
 */
package com.quanelor.remotedatasource.refvalues.branding

import com.quanelor.data.common.Color
import com.quanelor.data.branding.BrandingColors
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class BrandingColorsRemoteEntityMapper {

    fun toEntity(data: Map<String, Any>) =
        BrandingColors(
            primary = data.getColor("header"),
            accent = data.getColor("main"),
            variant = data.getColor("secondary")
        )

    /**
     * A missing key gives Color an empty string.
     */
    private fun Map<String, Any>.getColor(
        colorKey: String
    ) = Color(RemoteServiceUtil.getKeyValueAsString(colorKey, this, ""))

    /**
     * Writes each color back as hex text without the leading hash.
     */
    fun fromEntity(brandingColors: BrandingColors) = mapOf(
        "header" to brandingColors.primary.toHexadecimalWithoutHashTag(),
        "main" to brandingColors.accent.toHexadecimalWithoutHashTag(),
        "secondary" to brandingColors.variant.toHexadecimalWithoutHashTag()
    )
}
