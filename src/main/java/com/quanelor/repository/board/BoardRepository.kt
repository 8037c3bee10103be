/*
 * Loads board info through a suspend call, wrapped in the app's Response.
 */
package com.quanelor.repository.board

import com.quanelor.data.Response
import com.quanelor.data.board.BoardInfo

interface BoardRepository {
    suspend fun getBoards(): Response<BoardInfo>
}
