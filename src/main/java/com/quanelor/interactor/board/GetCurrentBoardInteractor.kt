/*
 * Contract that returns the current Board from a single execute call.
 */
package com.quanelor.interactor.board

import com.quanelor.data.board.Board

interface GetCurrentBoardInteractor {
    fun execute(): Board
}
