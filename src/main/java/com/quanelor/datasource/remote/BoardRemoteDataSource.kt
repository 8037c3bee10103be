/*
 * Suspending contract that fetches the board list wrapped in a Response.
 */
package com.quanelor.datasource.remote

import com.quanelor.data.board.BoardList
import com.quanelor.data.common.Response

interface BoardRemoteDataSource {

    suspend fun getBoards(): Response<BoardList>

}
