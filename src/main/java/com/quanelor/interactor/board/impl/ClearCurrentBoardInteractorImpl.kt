/*
 * Clears the stored current board by delegating straight to the local data source, with no checks
 * and no return value.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.interactor.board.ClearCurrentBoardInteractor

class ClearCurrentBoardInteractorImpl(private val currentBoardLocalDataSource: CurrentBoardLocalDataSource) :
    ClearCurrentBoardInteractor {
    override fun execute() {
        currentBoardLocalDataSource.clear()
    }
}
