/*
 * Wraps each raw color value from the remote branding payload in Color, mapping remote header,
 * main and secondary onto primary, accent and variant, the reverse of the names used when writing
 * a custom config.
 */
package com.quanelor.datasource.remote.branding.config.data.mapper

import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.common.Color
import com.quanelor.datasource.remote.branding.config.data.BrandingColorsRemoteEntity

class BrandingColorsRemoteEntityMapper {
    fun toBrandingColors(brandingColors: BrandingColorsRemoteEntity): BrandingColors {
        return BrandingColors(
            primary = Color(brandingColors.header),
            accent = Color(brandingColors.main),
            variant = Color(brandingColors.secondary)
        )
    }
}
