/*
 * Refreshes the board list through the repository, then reconciles the locally stored current
 * board with the new list and clears overridden URLs when the stored board is non-empty or gets
 * set. execute reads the stored board before initialize runs, and the later matching compares
 * against that earlier value.
 */
package com.quanelor.interactor.board.impl

import com.quanelor.data.board.Board
import com.quanelor.data.board.BoardList
import com.quanelor.data.common.Response
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.service.url.ClearOverridenUrlsInteractor
import com.quanelor.repository.BoardRepository

class BoardsInitializerInteractorImpl(
    private val boardRepository: BoardRepository,
    private val currentBoardLocalDataSource: CurrentBoardLocalDataSource,
    private val clearOverridenUrlsInteractor: ClearOverridenUrlsInteractor
) :
    BoardsInitializerInteractor {

    override suspend fun execute(): Response<BoardList> {
        val currentBoard = currentBoardLocalDataSource.get()

        if (!currentBoard.isEmpty()) {
            // If current board is not empty, clear overridden urls
            clearOverridenUrlsInteractor.execute()
        }

        var response = boardRepository.initialize()

        // Only a Success response can change the stored board; any other response is returned
        // untouched.
        if(response is Response.Success) {
            handleSuccessfulInitialization(currentBoard, response.value.entries)
        }

        return response
    }

    private fun handleSuccessfulInitialization(currentBoard: Board, boards: List<Board>) {
        // With exactly one board, that board becomes current whatever was stored before; with zero
        // boards, nothing is changed.
        if (boards.size == 1) {
            updateCurrentBoard(boards.first())
        } else if (boards.size > 1) {
            updateCurrentBoard(currentBoard, boards)
        }
    }

    private fun updateCurrentBoard(currentBoard: Board, boards: List<Board>) {
        // With several boards and no earlier selection, nothing is stored.
        if (currentBoard.isEmpty()) {
            return
        }

        // The stored board is cleared before the lookup, so if its id is absent from the new list
        // it stays cleared, e.g. stored id X against boards A and B leaves no current board.
        currentBoardLocalDataSource.clear()

        val boardToSet = boards.firstOrNull { it.id == currentBoard.id }

        if (boardToSet != null) {
            updateCurrentBoard(boardToSet)
        }
    }

    /**
     * When execute started with a non-empty stored board, this path clears overridden URLs a
     * second time.
     */
    private fun updateCurrentBoard(boardToSet: Board) {
        currentBoardLocalDataSource.update(boardToSet)
        clearOverridenUrlsInteractor.execute()
    }
}
