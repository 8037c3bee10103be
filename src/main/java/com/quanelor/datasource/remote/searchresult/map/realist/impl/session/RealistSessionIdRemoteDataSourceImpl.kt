/*
 * Implements `RealistSessionIdRemoteDataSource` by handing every session-id request straight to
 * `SessionIdApiClient`, which returns its result unchanged.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.session

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.remote.realist.RealistSessionIdRemoteDataSource

internal class RealistSessionIdRemoteDataSourceImpl(
    private val sessionIdApiClient: SessionIdApiClient
) : RealistSessionIdRemoteDataSource {

    /**
     * Success and failure both come from the client, which turns errors into `Response.Failure`.
     */
    override suspend fun getSessionId(): Response<RealistSessionId> {
        return sessionIdApiClient.getSessionId()
    }
}
