/*
 * Factory that, whatever modelClass is asked for, returns a ProspectLoginBoardViewModel given the
 * remote board data source from Koin as its getBoardInteractor.
 */
package com.alsavia.ui.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanelor.datasource.remote.board.GetAllBoardRemoteDataSource
import org.koin.java.KoinJavaComponent

/**
 * Builds [ProspectLoginBoardViewModel] with its board source taken from Koin.
 */
class ProspectLoginBoardViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lazily injected; the lookup happens when the constructor argument is read on the next
        // line.
        val getAllBoardRemoteDataSource: GetAllBoardRemoteDataSource by KoinJavaComponent.inject(GetAllBoardRemoteDataSource::class.java)
        return ProspectLoginBoardViewModel(getBoardInteractor = getAllBoardRemoteDataSource) as T
    }
}
