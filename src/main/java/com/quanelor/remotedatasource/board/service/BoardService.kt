/*
 * Posts a default GetBoardsRequest to the base URL itself and returns the boards.
 */
package com.quanelor.remotedatasource.board.service

import retrofit2.http.Body
import retrofit2.http.POST

interface BoardService {
    @POST(".")
    suspend fun getBoards(@Body request: GetBoardsRequest = GetBoardsRequest()): BoardsEntity
}
