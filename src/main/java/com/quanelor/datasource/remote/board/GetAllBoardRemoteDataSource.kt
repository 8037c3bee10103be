/*
 * Declares a suspending fetch of BoardInfo, wrapped in a Response.
 */
package com.quanelor.datasource.remote.board

import com.quanelor.data.Response
import com.quanelor.data.board.BoardInfo

interface GetAllBoardRemoteDataSource {
    suspend fun getBoards(): Response<BoardInfo>
}
