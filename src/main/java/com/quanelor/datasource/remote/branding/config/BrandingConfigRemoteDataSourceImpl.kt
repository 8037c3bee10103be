/*
 * Implements the branding config remote data source by passing each call straight to one of two
 * API clients. Reads go to the get-pictures client and updates go to the set-pictures client. The
 * class holds no state and adds no mapping.
 */
package com.quanelor.datasource.remote.branding.config

import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.branding.EditableBrandingConfig
import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.branding.BrandingConfigRemoteDataSource
import com.quanelor.datasource.remote.branding.config.getpictures.GetPicturesApiClient
import com.quanelor.datasource.remote.branding.config.setpictures.SetPicturesApiClient

internal class BrandingConfigRemoteDataSourceImpl(
    private val getPicturesApiClient: GetPicturesApiClient,
    private val setPicturesApiClient: SetPicturesApiClient,
) : BrandingConfigRemoteDataSource {

    override suspend fun get(): Response<List<BrandingConfig>> {
        return getPicturesApiClient.getPictures()
    }

    /**
     * Sends one editable config per call and returns the client's Response<Unit> as is, so
     * failures surface to the caller unchanged.
     */
    override suspend fun update(
        config: EditableBrandingConfig
    ): Response<Unit> {
        return setPicturesApiClient.setPicture(config)
    }
}
