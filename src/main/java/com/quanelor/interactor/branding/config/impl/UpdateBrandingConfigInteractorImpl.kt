/*
 * Sends an EditableBrandingConfig to BrandingConfigRemoteDataSource.update(), the same source the
 * config getter reads from, and returns that Response unmapped, so both success and failure come
 * straight from the data source.
 */
package com.quanelor.interactor.branding.config.impl

import com.quanelor.data.branding.EditableBrandingConfig
import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.branding.BrandingConfigRemoteDataSource
import com.quanelor.interactor.branding.config.UpdateBrandingConfigInteractor

internal class UpdateBrandingConfigInteractorImpl(
    private val brandingConfigRemoteDataSource: BrandingConfigRemoteDataSource
) : UpdateBrandingConfigInteractor {

    override suspend fun execute(config: EditableBrandingConfig): Response<Unit> {
        return brandingConfigRemoteDataSource.update(config)
    }
}
