/*
 * Forwards board fetches to the injected API client, making it the remote board data source.
 */
package com.quanelor.datasource.remote.board

import com.quanelor.data.board.BoardList
import com.quanelor.data.common.Response
import com.quanelor.datasource.remote.BoardRemoteDataSource

internal class BoardRemoteDataSourceImpl(
    private val boardApiClient: BoardApiClient,
) : BoardRemoteDataSource {
    /**
     * Does no mapping and returns the client's Response as is.
     */
    override suspend fun getBoards(): Response<BoardList> {
        return boardApiClient.getBoards()
    }
}
