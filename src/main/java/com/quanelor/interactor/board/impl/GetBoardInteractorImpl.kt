/*
 * Looks up a single board by its id and passes the repository's result straight back to the
 * caller.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.data.board.Board
import com.quanelor.interactor.board.GetBoardInteractor
import com.quanelor.repository.BoardRepository

class GetBoardInteractorImpl(private val boardRepository: BoardRepository) : GetBoardInteractor {
    override fun execute(boardId: String): Board {
        return boardRepository.getBoard(boardId)
    }
}
