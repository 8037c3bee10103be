/*
 * Implements the offices data source by forwarding each lookup to the injected
 * GetOfficesApiClient.
 */
package com.quanelor.datasource.remote.office

import com.quanelor.data.common.Response
import com.quanelor.data.user.office.Offices

class OfficesRemoteDataSourceImpl(
    private val getOfficesApiClient: GetOfficesApiClient
) : OfficesRemoteDataSource {

    /**
     * Passes the client's Response through unchanged.
     */
    override suspend fun get(boardId: String): Response<Offices> {
        return getOfficesApiClient.get(
                boardId = boardId,
            )
    }
}
