/*
 * Fetches every branding preset on the IO dispatcher through a service built by serviceFactory. It
 * maps each remote entity to a BrandingPreset and wraps the result in a Response.
 */
package com.quanelor.remotedatasource.branding.preset

import com.quanelor.data.Response
import com.quanelor.data.branding.BrandingPreset
import com.quanelor.datasource.remote.branding.BrandingPresetRemoteDataSource
import com.quanelor.remotedatasource.branding.preset.mapper.BrandingPresetRemoteEntityMapper
import com.quanelor.remotedatasource.branding.preset.service.GetBrandingPresetsService
import com.quanelor.remotedatasource.common.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrandingPresetRemoteDataSourceImpl(
    private val serviceFactory: ServiceFactory,
    private val brandingPresetRemoteEntityMapper: BrandingPresetRemoteEntityMapper,
) : BrandingPresetRemoteDataSource {

    override suspend fun getAll(): Response<List<BrandingPreset>> = withContext(Dispatchers.IO) {
        // Any Throwable raised while creating the service, calling it or mapping the presets is
        // caught and returned as Response.Failure instead of propagating to the caller.
        try {
            val service = serviceFactory.create(GetBrandingPresetsService::class.java)
            val response = service.getAll()
            val presets = response.body.presets
            // The mapped list keeps the order of presets in the response body.
            val list = presets.map(brandingPresetRemoteEntityMapper::toBrandingPreset)
            Response.Success(list)
        } catch (error: Throwable) {
            Response.Failure(error)
        }
    }

}
