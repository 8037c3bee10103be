/*
 * Fetches the OtherBoardInfo object from the repository and returns it unchanged; this interactor
 * holds no state of its own.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.data.board.OtherBoardInfo
import com.quanelor.interactor.board.GetOtherBoardInfoInteractor
import com.quanelor.repository.BoardRepository

class GetOtherBoardInfoInteractorImpl(private val boardRepository: BoardRepository) :
    GetOtherBoardInfoInteractor {
    override fun execute(): OtherBoardInfo {
        return boardRepository.getOtherBoardInfo()
    }
}
