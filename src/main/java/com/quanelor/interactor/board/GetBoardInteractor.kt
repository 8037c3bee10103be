/*
 * Contract looking up one Board by its id string, with a non-null return type.
 */
package com.quanelor.interactor.board

import com.quanelor.data.board.Board

interface GetBoardInteractor {
    fun execute(boardId: String): Board
}
