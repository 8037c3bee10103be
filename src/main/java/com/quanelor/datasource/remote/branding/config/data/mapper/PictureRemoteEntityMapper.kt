/*
 * Turns a PictureRemoteEntity from the server into a BrandingConfig and fills every missing field
 * with a default. Missing attributes or colors fall back to an empty BrandingColorsRemoteEntity. A
 * null banner name or url becomes an empty string.
 */
package com.quanelor.datasource.remote.branding.config.data.mapper

import com.quanelor.data.branding.BrandingBanner
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.common.Url
import com.quanelor.datasource.remote.branding.config.data.BrandingColorsRemoteEntity
import com.quanelor.datasource.remote.branding.config.data.PictureRemoteEntity

class PictureRemoteEntityMapper(
    private val brandingColorsRemoteEntityMapper: BrandingColorsRemoteEntityMapper
) {
    fun toBrandingConfig(remoteEntity: PictureRemoteEntity): BrandingConfig {
        val banner = remoteEntity.toBrandingBanner()
        val colors = remoteEntity.attributes?.colors ?: BrandingColorsRemoteEntity()
        // A missing presetId becomes -1, which matches the outgoing rule that only ids above -1
        // count as a selected preset.
        return BrandingConfig(
            banner = banner,
            colors = brandingColorsRemoteEntityMapper.toBrandingColors(colors),
            preset = remoteEntity.presetId ?: -1
        )
    }

    private fun PictureRemoteEntity.toBrandingBanner(): BrandingBanner =
        BrandingBanner(fileName = name.orEmpty(), url = Url(url.orEmpty()))
}
