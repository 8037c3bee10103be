/*
 * Makes the board with the given id current by resolving it through GetBoardInteractor and saving
 * it locally.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.interactor.board.GetBoardInteractor
import com.quanelor.interactor.board.SetCurrentBoardInteractor

class SetCurrentBoardInteractorImpl(
    private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
    private val getBoardInteractor: GetBoardInteractor
) : SetCurrentBoardInteractor {
    override fun execute(boardId: String) {
        val selectedBoard = getBoardInteractor.execute(boardId)
        // Unlike the initializer's update, this one does not clear overridden URLs.
        currentBoardLocalDataSource.update(selectedBoard)
    }
}
