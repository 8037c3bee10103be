/*
 * Serves branding presets by delegating each get call to the presets API client and returning its
 * Response unchanged, with no caching or mapping in between.
 */
package com.quanelor.datasource.remote.branding.config

import com.quanelor.data.branding.BrandingPreset
import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.branding.BrandingPresetRemoteDataSource
import com.quanelor.datasource.remote.branding.config.getbrandingpresets.GetBrandingPresetsApiClient

internal class BrandingPresetRemoteDataSourceImpl(
    private val getBrandingPresetsApiClient: GetBrandingPresetsApiClient,
) : BrandingPresetRemoteDataSource {

    override suspend fun get(): Response<List<BrandingPreset>> {
        return getBrandingPresetsApiClient.getPresets()
    }
}
