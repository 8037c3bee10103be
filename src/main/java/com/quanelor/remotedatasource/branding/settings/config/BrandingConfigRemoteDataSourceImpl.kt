/*
 * Reads and saves the custom branding picture settings through remote services, with every call
 * run on the IO dispatcher and its outcome wrapped in a Response. Reading creates the get-pictures
 * service from the factory, converts the returned pictures with the mapper and keeps the first
 * one. Writing converts one config into a picture entity and sends it as a one-element list. Any
 * Throwable in either path becomes a Failure instead of propagating.
 */
package com.quanelor.remotedatasource.branding.settings.config

import com.quanelor.data.Response
import com.quanelor.data.branding.EditableBrandingConfig
import com.quanelor.data.branding.EditableBrandingConfig.CustomBrandingConfig
import com.quanelor.datasource.remote.branding.BrandingConfigRemoteDataSource
import com.quanelor.remotedatasource.branding.settings.config.mapper.EditableBrandingConfigRemoteEntityMapper
import com.quanelor.remotedatasource.branding.settings.config.service.getpictures.GetPicturesService
import com.quanelor.remotedatasource.branding.settings.config.service.setpictures.SetPicturesRequest
import com.quanelor.remotedatasource.branding.settings.config.service.setpictures.SetPicturesService
import com.quanelor.remotedatasource.common.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrandingConfigRemoteDataSourceImpl(
    private val serviceFactory: ServiceFactory,
    private val editableBrandingConfigRemoteEntityMapper: EditableBrandingConfigRemoteEntityMapper
) : BrandingConfigRemoteDataSource {

    override suspend fun get(): Response<CustomBrandingConfig> = withContext(Dispatchers.IO) {
        return@withContext try {
            val service = serviceFactory.create(GetPicturesService::class.java)
            val response = service.getPictures()
            // Every returned picture goes through the mapper, but only the first is kept; an empty
            // list makes first() throw NoSuchElementException, which ends up as a Failure.
            val config = response.body.pictures.map {
                editableBrandingConfigRemoteEntityMapper.toBrandingConfig(it)
            }.first()
            Response.Success(config)
        } catch (t: Throwable) {
            Response.Failure(t)
        }
    }

    override suspend fun update(brandingConfig: EditableBrandingConfig): Response<Boolean> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val service = serviceFactory.create(SetPicturesService::class.java)
                val pictureRemote =
                    editableBrandingConfigRemoteEntityMapper.toPictureRemoteEntity(brandingConfig)
                val body = SetPicturesRequest.Body(listOf(pictureRemote))
                val request = SetPicturesRequest(body)
                // The service's return value is not inspected, so success is true whenever the
                // call completes without throwing.
                service.updatePictures(request)
                Response.Success(true)
            } catch (t: Throwable) {
                Response.Failure(t)
            }
        }
}
