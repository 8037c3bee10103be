/*
 * Passes the preset list straight through from BrandingPresetRemoteDataSource.get(), so its
 * Response, success or failure, reaches the caller unchanged, with no filtering, sorting or
 * empty-list fallback.
 */
package com.quanelor.interactor.branding.config.impl

import com.quanelor.data.branding.BrandingPreset
import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.branding.BrandingPresetRemoteDataSource
import com.quanelor.interactor.branding.config.GetBrandingPresetsInteractor

internal class GetBrandingPresetsInteractorImpl(
    private val brandingPresetRemoteDataSource: BrandingPresetRemoteDataSource
) : GetBrandingPresetsInteractor {

    override suspend fun execute(): Response<List<BrandingPreset>> = brandingPresetRemoteDataSource.get()
}
