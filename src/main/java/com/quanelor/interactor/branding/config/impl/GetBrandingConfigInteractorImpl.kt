/*
 * Turns the remote data source's list result into a single BrandingConfig: a success yields the
 * list's first element, and a failure is rebuilt as a new Failure carrying the same throwable.
 */
package com.quanelor.interactor.branding.config.impl

import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.branding.BrandingConfigRemoteDataSource
import com.quanelor.interactor.branding.config.GetBrandingConfigInteractor

internal class GetBrandingConfigInteractorImpl(
    private val brandingConfigRemoteDataSource: BrandingConfigRemoteDataSource
) : GetBrandingConfigInteractor {

    /**
     * Any elements after the first are ignored, so a success holding three configs returns only
     * the first of them.
     */
    override suspend fun execute(): Response<BrandingConfig> = when (val response = brandingConfigRemoteDataSource.get()) {
        // Falls back to a default config when the remote list is empty
        is Response.Success -> Response.Success(response.value.firstOrNull() ?: BrandingConfig())
        is Response.Failure -> Response.Failure(response.throwable)
    }
}
