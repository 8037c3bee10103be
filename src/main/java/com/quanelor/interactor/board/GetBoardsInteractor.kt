/*
 * Contract returning a list of boards synchronously, with no filter argument.
 */
package com.quanelor.interactor.board

import com.quanelor.data.board.Board

interface GetBoardsInteractor {
    fun execute(): List<Board>
}
