/*
 * Contract returning login instruction text for the board with the given id.
 */
package com.quanelor.interactor.board

interface GetLoginInstructionsInteractor {
    fun execute(boardId: String): String
}
