/*
 * Contract for storing OtherBoardInfo: read with a default, overwritten by update and removed by
 * clear.
 */
package com.quanelor.datasource.local.board

import com.quanelor.data.board.OtherBoardInfo

interface OtherBoardInfoLocalDataSource {
    fun get(info: OtherBoardInfo = OtherBoardInfo()): OtherBoardInfo
    fun update(otherBoardInfo: OtherBoardInfo)
    fun clear()
}
