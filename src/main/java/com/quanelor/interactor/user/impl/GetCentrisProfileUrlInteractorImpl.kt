/*
 * Fetches the profile URL from the remote data source and returns its Response unchanged, so
 * handling success and failure is left to the caller.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.common.CentrisProfileUrl
import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.user.CentrisProfileUrlRemoteDataSource
import com.quanelor.interactor.user.GetCentrisProfileUrlInteractor

internal class GetCentrisProfileUrlInteractorImpl(private val centrisProfileUrlRemoteDataSource: CentrisProfileUrlRemoteDataSource) :
    GetCentrisProfileUrlInteractor {
    override suspend fun execute(): Response<CentrisProfileUrl> = centrisProfileUrlRemoteDataSource.getProfileUrl()
}
