/*
 * Fetches board information from the remote BoardService on the IO dispatcher and maps it to
 * BoardInfo. Any Throwable thrown while creating the service, making the call or mapping the
 * result is caught and returned as Response.Failure. Callers therefore branch on the Response
 * instead of catching exceptions.
 */
package com.quanelor.remotedatasource.board

import com.quanelor.data.Response
import com.quanelor.data.board.BoardInfo
import com.quanelor.datasource.remote.board.GetAllBoardRemoteDataSource
import com.quanelor.remotedatasource.board.mapper.BoardInfoEntityMapper
import com.quanelor.remotedatasource.board.service.BoardService
import com.quanelor.remotedatasource.common.ServiceFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAllBoardRemoteDataSourceImpl(
    private val serviceFactory: ServiceFactory,
    private val mapper: BoardInfoEntityMapper
) : GetAllBoardRemoteDataSource {

    override suspend fun getBoards(): Response<BoardInfo> = withContext(Dispatchers.IO) {
        try {
            val response = serviceFactory.create(BoardService::class.java).getBoards()
            Response.Success(mapper.toBoardInfo(response))
        } catch (error: Throwable) {
            Response.Failure(error)
        }
    }
}
