/*
 * Builds a BrandingConfig from one raw map. The banner takes the top-level "name" and "url"
 * values. The colors come from the map found under "attributes" and then "colors", which is handed
 * to BrandingColorsRemoteEntityMapper.
 */
package com.quanelor.remotedatasource_old.branding.current

import com.quanelor.data.branding.BrandingBanner
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.common.Color
import com.quanelor.data.common.Url
import com.quanelor.remotedatasource_old.refvalues.branding.BrandingColorsRemoteEntityMapper

class CurrentBrandingConfigRemoteEntityMapper {
    fun toEntity(brandingConfigMap: Map<String, Any?>): BrandingConfig {
        return BrandingConfig(
            banner = toBrandingBannerEntity(brandingConfigMap),
            colors = toBrandingColorsEntity(brandingConfigMap)
        )
    }

    private fun toBrandingBannerEntity(brandingConfigMap: Map<String, Any?>): BrandingBanner {
        // toString() accepts a value of any type, so only a missing or null entry becomes an empty
        // string.
        val name = brandingConfigMap["name"]?.toString() ?: ""
        val urlStr = brandingConfigMap["url"]?.toString() ?: ""
        val url = Url(urlStr)
        return BrandingBanner(name, url)
    }

    @Suppress("UNCHECKED_CAST")
    private fun toBrandingColorsEntity(brandingConfigMap: Map<String, Any?>): BrandingColors {
        val attributes = brandingConfigMap["attributes"] as? Map<String, Any?>
        val colorsMap = attributes?.get("colors") as? Map<String, Any>
        // If "attributes" or "colors" is missing or is not a map, the safe casts give null, and
        // all three colors fall back to Color().
        return if (colorsMap == null) {
            BrandingColors(Color(), Color(), Color())
        } else {
            BrandingColorsRemoteEntityMapper().toEntity(colorsMap)
        }
    }
}
