/*
 * Contract with a single no-argument execute that clears the current board.
 */
package com.quanelor.interactor.board

interface ClearCurrentBoardInteractor {
    fun execute()
}
