/*
 * Returns the repository's list of board provinces as is, with no filtering or sorting done here.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.interactor.board.GetBoardProvincesInteractor
import com.quanelor.repository.BoardRepository

class GetBoardProvincesInteractorImpl(private val boardRepository: BoardRepository) :
    GetBoardProvincesInteractor {
    override fun execute(): List<String> {
        return boardRepository.getBoardProvinces()
    }
}
