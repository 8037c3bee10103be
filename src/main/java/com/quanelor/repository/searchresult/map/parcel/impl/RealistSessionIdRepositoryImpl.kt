/*
 * Supplies a session id, reusing the stored one while it reports itself valid and otherwise
 * refreshing it from the remote source. get and update share one refresh path, which always writes
 * something to local storage and returns the remote response unchanged.
 */
package com.quanelor.repository.searchresult.map.parcel.impl

import com.quanelor.core.util.TimeProvider
import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.local.realist.RealistSessionIdLocalDataSource
import com.quanelor.datasource.remote.realist.RealistSessionIdRemoteDataSource
import com.quanelor.datasource.repository.searchresult.RealistSessionIdRepository

class RealistSessionIdRepositoryImpl(
    private val localDataSource: RealistSessionIdLocalDataSource,
    private val remoteDataSource: RealistSessionIdRemoteDataSource,
    private val timeProvider: TimeProvider
) : RealistSessionIdRepository {
    override suspend fun get(): Response<RealistSessionId> {
        val sessionId = localDataSource.getSessionId()
        return if (sessionId.isValid) {
            Response.Success(sessionId)
        } else {
            updateSessionId()
        }
    }

    /**
     * Refreshes even when the stored id is still valid, and discards the response.
     */
    override suspend fun update() {
        updateSessionId()
    }

    private suspend fun updateSessionId(): Response<RealistSessionId> {
        val sessionIdResponse = remoteDataSource.getSessionId()
        if (sessionIdResponse is Response.Success) {
            localDataSource.saveSessionId(sessionIdResponse.value)
        } else {
            // A failed fetch still overwrites the stored id with one built from the current time,
            // while the caller receives the failure response.
            val sessionId = RealistSessionId(timeProvider.nowMillis())
            localDataSource.saveSessionId(sessionId)
        }
        return sessionIdResponse
    }
}
