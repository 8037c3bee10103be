/*
 * Implements the profile URL source by delegating to an API client passed in through the
 * constructor.
 */
package com.quanelor.datasource.remote.user.centrisprofile

import com.quanelor.data.common.CentrisProfileUrl
import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.user.CentrisProfileUrlRemoteDataSource

class CentrisProfileUrlRemoteDataSourceImpl (
    private val getCentrisProfileUrlApiClient: GetCentrisProfileUrlApiClient
): CentrisProfileUrlRemoteDataSource {
    override suspend fun getProfileUrl(): Response<CentrisProfileUrl> {
        // Returns the client's result as is, with no mapping or catching here.
        return getCentrisProfileUrlApiClient.get()
    }
}
