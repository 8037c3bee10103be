/*
 * Builds the saved-search view model for one tab. A matrix tab gets MatrixSavedSearchViewModel.
 * Any other tab gets a local or agent view model, depending on whether the current application
 * config is free. Each model gets a new SavedSearchRepository over the given context.
 */
package com.alsavia.ui.savedsearch

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.alsavia.repository.SavedSearchRepository
import org.koin.java.KoinJavaComponent

class SavedSearchViewModelFactory(
    private val context: Context,
    private val isMatrix: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (isMatrix) {
            false -> {
                // The config is fetched through Koin on each create call, and a free config
                // selects the local model.
                when (KoinJavaComponent.inject<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java).value.execute().isFree) {
                    true -> LocalSavedSearchViewModel(SavedSearchRepository(context)) as T
                    else -> AgentSavedSearchViewModel(SavedSearchRepository(context)) as T
                }
            }
            else -> MatrixSavedSearchViewModel(SavedSearchRepository(context)) as T
        }

    }
}
