/*
 * Hands back every board the repository holds through getAllBoards, adding no caching or filtering
 * of its own.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.data.board.Board
import com.quanelor.interactor.board.GetBoardsInteractor
import com.quanelor.repository.BoardRepository

class GetBoardsInteractorImpl(private val boardRepository: BoardRepository) :
    GetBoardsInteractor {
    override fun execute(): List<Board> {
        return boardRepository.getAllBoards()
    }
}
