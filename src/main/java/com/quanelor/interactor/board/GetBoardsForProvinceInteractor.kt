/*
 * Contract mapping one province string to its list of boards.
 */
package com.quanelor.interactor.board

import com.quanelor.data.board.Board

interface GetBoardsForProvinceInteractor {
    fun execute(province: String): List<Board>
}
