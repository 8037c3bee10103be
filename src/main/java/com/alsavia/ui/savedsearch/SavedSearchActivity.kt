/*
 * Shows the user's saved searches in a Compose screen and opens a chosen one in the search results
 * screen. onCreate starts loading the list through the view model and passes the view model and
 * two callbacks to the main view. A tap on an entry goes through openSavedSearch, which builds the
 * results intent and starts it through a launcher registered for activity results.
 */
package com.alsavia.ui.savedsearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearchType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.mobile.presentation.ui.savedsearches.SavedSearchesMainView
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import com.quanelor.presentation.ui.savedsearch.SavedSearchesViewModel
import com.alsavia.ui.common.extensionfunctions.putSavedSearch
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.SearchResultsFragment
import kotlinx.coroutines.launch
import org.koin.android.compat.ViewModelCompat

class SavedSearchActivity : AppCompatActivity() {
    /**
     * Resolved lazily through Koin's compat delegate on first access, scoped to this activity as a
     * ViewModel.
     */
    internal val viewModel: SavedSearchesViewModel by ViewModelCompat.viewModel(this, SavedSearchesViewModel::class.java)

    // Reload the saved searches when returning from the search results screen with RESULT_OK
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                // Runs on the activity's lifecycle scope, so the reload is cancelled if the
                // activity is destroyed.
                viewModel.initializeSavedSearches()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called on every creation, including after recreation, before the first composition is
        // set.
        viewModel.initializeSavedSearches()

        setContent {
            ApplicationTheme {
                SavedSearchesMainView(
                    viewModel = viewModel,
                    onOpenSavedSearch = { openSavedSearch(it) },
                    onBack = { finish() }
                )
            }
        }
    }

    @Suppress("CheckResult")
    internal fun openSavedSearch(savedSearch: SavedSearch) {
        val searchResultsActivityIntent = Intent(this, SearchResultsActivity::class.java)
        searchResultsActivityIntent.putSavedSearch(SearchResultsFragment.ArgumentKey.SAVED_SEARCH.key, savedSearch)
        searchResultsActivityIntent.putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, getSearchMode(savedSearch))
        // Starting through the launcher rather than startActivity is what lets the callback above
        // see the returned result code.
        resultLauncher.launch(searchResultsActivityIntent)
    }

    private fun getSearchMode(savedSearch: SavedSearch): SearchMode {
        // A PROSPECTS search opens in SAVED_SEARCH mode; every other type falls back to
        // MATRIX_SEARCH.
        return if (savedSearch.type == SavedSearchType.PROSPECTS) SearchMode.SAVED_SEARCH else SearchMode.MATRIX_SEARCH
    }
}
