/*
 * Fetches the full board list from the remote source and mirrors it into two local stores, then
 * answers every board query from those stores alone. initialize must run before the getters give
 * useful data, and again to refresh them. The getters never touch the network, so after a failed
 * fetch they read the cleared local state.
 */
package com.quanelor.repository.board

import com.quanelor.data.board.Board
import com.quanelor.data.board.BoardList
import com.quanelor.data.board.OtherBoardInfo
import com.quanelor.data.common.Response
import com.quanelor.datasource.local.board.BoardLocalDataSource
import com.quanelor.datasource.local.board.OtherBoardInfoLocalDataSource
import com.quanelor.datasource.remote.BoardRemoteDataSource
import com.quanelor.repository.BoardRepository

@ExperimentalStdlibApi
internal class BoardRepositoryImpl(private val boardLocalDataSource: BoardLocalDataSource,
                                   private val otherBoardInfoLocalDataSource: OtherBoardInfoLocalDataSource,
                                   private val boardRemoteDataSource: BoardRemoteDataSource) : BoardRepository {

    override suspend fun initialize(): Response<BoardList> {
        return boardRemoteDataSource.getBoards().also { response ->
            boardLocalDataSource.clear()
            otherBoardInfoLocalDataSource.clear()
            if (response is Response.Success) {
                // Entries go to the board store and the info part goes to the other-info store, so
                // both always come from the same fetch.
                boardLocalDataSource.insertAll(response.value.entries)
                otherBoardInfoLocalDataSource.update(response.value.info)
            }
        }
    }

    override fun getBoardProvinces(): List<String> = boardLocalDataSource.getBoardProvinces()

    override fun getBoardsForProvince(province: String): List<Board> = boardLocalDataSource.getBoardsForProvince(province)

    override fun getBoard(boardId: String): Board = boardLocalDataSource.getBoard(boardId)

    override fun getAllBoards(): List<Board> = boardLocalDataSource.getAllBoards()

    override fun getOtherBoardInfo(): OtherBoardInfo = otherBoardInfoLocalDataSource.get()
}
