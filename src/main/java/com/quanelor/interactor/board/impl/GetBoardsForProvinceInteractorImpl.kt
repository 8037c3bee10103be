/*
 * Returns the boards that the repository lists for the given province string, leaving all matching
 * rules to the repository.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.data.board.Board
import com.quanelor.interactor.board.GetBoardsForProvinceInteractor
import com.quanelor.repository.BoardRepository

class GetBoardsForProvinceInteractorImpl(private val boardRepository: BoardRepository) :
    GetBoardsForProvinceInteractor {
    override fun execute(province: String): List<Board> {
        return boardRepository.getBoardsForProvince(province)
    }
}
