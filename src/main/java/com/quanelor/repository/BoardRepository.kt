/*
 * Contract for board data. The suspend initialize returns the BoardList, and the plain getters
 * return lookups by id, by province and across all boards.
 */
package com.quanelor.repository

import com.quanelor.data.board.Board
import com.quanelor.data.board.BoardList
import com.quanelor.data.board.OtherBoardInfo
import com.quanelor.data.common.Response

interface BoardRepository {
    fun getAllBoards(): List<Board>
    fun getBoardProvinces(): List<String>
    fun getOtherBoardInfo(): OtherBoardInfo

    /**
     * This is the only suspend member, so the loading work behind the plain getters happens here.
     */
    suspend fun initialize(): Response<BoardList>
    fun getBoard(boardId: String): Board
    fun getBoardsForProvince(province: String): List<Board>
}
