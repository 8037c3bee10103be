/*
 * Reads the current board from local storage; the result can be an empty board, which callers test
 * with isEmpty as the initializer does.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.data.board.Board
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.interactor.board.GetCurrentBoardInteractor

class GetCurrentBoardInteractorImpl(private val currentBoardLocalDataSource: CurrentBoardLocalDataSource) :
    GetCurrentBoardInteractor {
    override fun execute(): Board {
        return currentBoardLocalDataSource.get()
    }
}
