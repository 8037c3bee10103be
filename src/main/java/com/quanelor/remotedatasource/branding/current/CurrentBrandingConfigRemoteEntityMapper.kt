/*
 * Builds a BrandingConfig from a loosely typed config map. The banner comes from the "name" and
 * "url" entries, and the colors come from a nested "attributes" → "colors" map, with fallbacks
 * where entries are missing.
 */
package com.quanelor.remotedatasource.branding.current

import com.quanelor.data.common.Color
import com.quanelor.data.common.Url
import com.quanelor.data.branding.BrandingBanner
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper
import com.quanelor.remotedatasource.refvalues.branding.BrandingColorsRemoteEntityMapper

class CurrentBrandingConfigRemoteEntityMapper(
    private val absoluteUrlMapper: AbsoluteUrlMapper,
) {

    fun toEntity(brandingConfigMap: Map<String, *>): BrandingConfig {
        return BrandingConfig(
            toBrandingBannerEntity(brandingConfigMap),
            toBrandingColorsEntity(brandingConfigMap)
        )
    }

    private fun toBrandingBannerEntity(brandingConfigMap: Map<String, Any?>): BrandingBanner {
        // A missing or null "name" or "url" becomes "", and any non-string value is turned into
        // text with toString before the URL goes to absoluteUrlMapper.
        val name = brandingConfigMap["name"]?.toString() ?: ""
        val url = brandingConfigMap["url"]?.toString() ?: ""
        val pictureUrl = absoluteUrlMapper.toPictureUrl(url)

        return BrandingBanner(name, Url(pictureUrl))
    }

    private fun toBrandingColorsEntity(brandingConfigMap: Map<String, Any?>): BrandingColors {
        val attributes = brandingConfigMap["attributes"]
        // Colors are parsed only when "attributes" is a map and its "colors" entry is also a map;
        // any other shape falls through to the defaults below.
        if (attributes is Map<*, *>) {
            val colors = attributes["colors"]
            if (colors is Map<*, *>) {
                return BrandingColorsRemoteEntityMapper().toEntity(colors as Map<String, String>)
            }
        }

        // Default colors when the config carries no color attributes
        return BrandingColors(
            Color(),
            Color(),
            Color(),
        )
    }
}
