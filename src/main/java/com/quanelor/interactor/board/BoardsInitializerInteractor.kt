/*
 * Contract for a suspending board setup that yields the board list inside a Response.
 */
package com.quanelor.interactor.board

import com.quanelor.data.board.BoardList
import com.quanelor.data.common.Response

interface BoardsInitializerInteractor {
    suspend fun execute(): Response<BoardList>
}
