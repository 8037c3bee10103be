/*
 * Declares a suspending fetch of the profile URL, returned inside a Response.
 */
package com.quanelor.datasource.remote.user

import com.quanelor.data.common.CentrisProfileUrl
import com.quanelor.data.common.Response

interface CentrisProfileUrlRemoteDataSource {
    suspend fun getProfileUrl(): Response<CentrisProfileUrl>
}
