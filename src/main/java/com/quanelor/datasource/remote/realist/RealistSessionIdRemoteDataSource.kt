/*
 * Contract for fetching a RealistSessionId asynchronously, with the result wrapped in Response.
 */
package com.quanelor.datasource.remote.realist

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.RealistSessionId

interface RealistSessionIdRemoteDataSource {
    suspend fun getSessionId(): Response<RealistSessionId>
}
