/*
 * Loads board info for the prospect login screen. loadBoards calls the remote data source inside
 * viewModelScope and posts a success value to boardsInfo. A failure's throwable goes to the
 * inherited exception LiveData instead.
 */
package com.alsavia.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quanelor.data.Response
import com.quanelor.data.board.BoardInfo
import com.quanelor.datasource.remote.board.GetAllBoardRemoteDataSource
import com.alsavia.ui.common.BaseViewModelZ

import kotlinx.coroutines.launch

class ProspectLoginBoardViewModel (
    private val getBoardInteractor: GetAllBoardRemoteDataSource
) : BaseViewModelZ() {

    /**
     * Each successful load replaces the previously posted BoardInfo.
     */
    private val _boardsInfo = MutableLiveData<BoardInfo>()
    val boardsInfo: LiveData<BoardInfo> = _boardsInfo

    fun loadBoards() {
        viewModelScope.launch {
            when (val response = getBoardInteractor.getBoards()) {
                is Response.Success -> {
                    _boardsInfo.postValue(response.value)
                }
                is Response.Failure -> {
                    _exception.postValue(response.throwable)
                }
            }
        }
    }
}
