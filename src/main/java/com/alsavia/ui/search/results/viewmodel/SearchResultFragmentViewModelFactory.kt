/*
 * Builds the search-result ViewModel for the current application config. Free configs get the
 * local-database saver, and all others get the remote saver that reports loading.
 */
package com.alsavia.ui.search.results.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.alsavia.repository.SearchResultFragmentRepository
import org.koin.java.KoinJavaComponent

class SearchResultFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST", "LocalVariableName")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor::class.java)

        // modelClass is not consulted: the config alone picks the class, and each call builds a
        // new repository from the given context.
        return if (getCurrentApplicationConfigInteractor.execute().isFree) {
            LocalSearchResultFragmentViewModel(repository = SearchResultFragmentRepository(context)) as T
        } else {
            AgentSearchResultFragmentViewModel(repository = SearchResultFragmentRepository(context)) as T
        }
    }
}
