/*
 * Implements ModifyDescriptionRemoteDataSource by passing each modify call unchanged to
 * ModifyDescriptionApiClient, which handles the token and wraps errors.
 */
package com.quanelor.datasource.remote.createListing.modifydescription

import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.createlisting.ModifyDescriptionRemoteDataSource

class ModifyDescriptionRemoteDataSourceImpl(private val modifyDescriptionApiClient: ModifyDescriptionApiClient) :
    ModifyDescriptionRemoteDataSource {

    override suspend fun modify(clip: String, message: String): Response<String> =
        modifyDescriptionApiClient.modify(clip, message)

}
