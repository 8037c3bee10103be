/*
 * Contract returning one OtherBoardInfo value, taking no arguments.
 */
package com.quanelor.interactor.board

import com.quanelor.data.board.OtherBoardInfo

interface GetOtherBoardInfoInteractor {
    fun execute(): OtherBoardInfo
}
