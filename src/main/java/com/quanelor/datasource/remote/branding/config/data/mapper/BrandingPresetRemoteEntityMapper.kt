/*
 * Turns one remote branding preset into a BrandingPreset. The id and name are copied as they are,
 * and the banner address is wrapped in Url. The nested colors are handed to the injected
 * BrandingColorsRemoteEntityMapper, so presets and configs convert colors the same way.
 */
package com.quanelor.datasource.remote.branding.config.data.mapper

import com.quanelor.data.branding.BrandingPreset
import com.quanelor.data.common.Url
import com.quanelor.datasource.remote.branding.config.data.BrandingPresetRemoteEntity

class BrandingPresetRemoteEntityMapper(
    private val brandingColorsRemoteEntityMapper: BrandingColorsRemoteEntityMapper
) {
    fun toBrandingPreset(remoteEntity: BrandingPresetRemoteEntity): BrandingPreset =
        BrandingPreset(
            presetId = remoteEntity.presetId,
            presetName = remoteEntity.presetName,
            bannerUrl = Url(remoteEntity.bannerUrl),
            colors = brandingColorsRemoteEntityMapper.toBrandingColors(remoteEntity.colors)
        )
}
