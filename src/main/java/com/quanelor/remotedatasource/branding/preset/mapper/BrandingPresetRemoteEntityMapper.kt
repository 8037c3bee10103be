/*
 * Converts one remote preset entity into a BrandingPreset. It keeps the id and name, passes the
 * banner URL through absoluteUrlMapper.toPictureUrl, and hands the color map to
 * BrandingColorsRemoteEntityMapper.
 */
package com.quanelor.remotedatasource.branding.preset.mapper

import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.branding.BrandingPreset
import com.quanelor.remotedatasource.branding.preset.service.GetBrandingPresetsResponse
import com.quanelor.remotedatasource.common.url.AbsoluteUrlMapper
import com.quanelor.remotedatasource.refvalues.branding.BrandingColorsRemoteEntityMapper

class BrandingPresetRemoteEntityMapper(
    private val absoluteUrlMapper: AbsoluteUrlMapper,
) {

    fun toBrandingPreset(remoteEntity: GetBrandingPresetsResponse.BrandingPresetRemoteEntity): BrandingPreset {
        return BrandingPreset(
            remoteEntity.presetId,
            remoteEntity.presetName,
            absoluteUrlMapper.toPictureUrl(remoteEntity.bannerUrl),
            toBrandingColors(remoteEntity.colors)
        )
    }

    /**
     * A new BrandingColorsRemoteEntityMapper is created on every call; the map it receives is
     * either empty or holds "main", "secondary" and "header".
     */
    private fun toBrandingColors(brandingConfigMap: Map<String, String>): BrandingColors {
        return BrandingColorsRemoteEntityMapper().toEntity(brandingConfigMap)
    }
}
