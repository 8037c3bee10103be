package com.quanelor.datasource.repository.searchresult

import com.quanelor.data.common.Response
import com.quanelor.data.searchresult.map.realist.RealistSessionId

/**
 * Declares suspending access to a RealistSessionId: update takes and returns nothing, while get
 * yields the id wrapped in Response.
 */
interface RealistSessionIdRepository {
    suspend fun update()

    suspend fun get(): Response<RealistSessionId>
}
