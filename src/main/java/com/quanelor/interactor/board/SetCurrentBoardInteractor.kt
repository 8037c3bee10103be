/*
 * Contract that sets the board with the given id as current, returning nothing.
 */
package com.quanelor.interactor.board

interface SetCurrentBoardInteractor {
    fun execute(boardId: String)
}
