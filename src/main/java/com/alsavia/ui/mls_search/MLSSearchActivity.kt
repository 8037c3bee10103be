/*
 * Shows a search-by-number form and turns the view model's navigation events into a search results
 * launch. The activity wires the form's callbacks straight to SearchByNumberViewModel and renders
 * its inputList as state. Collection of navigationEvent starts before initialize is called. A
 * navigateToListings event becomes NO_MLS search criteria in MLS search mode for
 * SearchResultsActivity, followed by a tracker event. The screen view is logged on every resume.
 */
package com.alsavia.ui.mls_search

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.tracker.SearchTypeTrackerEvent
import com.quanelor.interactor.application.screen.LogScreenInteractor
import com.quanelor.mobile.presentation.ui.searchbynumber.SearchByNumberContent
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.searchbynumber.SearchByNumberViewModel
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import com.alsavia.BaseDefaultApp
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.search.results.SearchResultsActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class MLSSearchActivity : ComponentActivity() {

    companion object {
        const val MLS_SEARCH_TOOLBAR_TITLE = "mls_search_toolbar_title"
    }

    private val viewModel: SearchByNumberViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras or a missing key both yield an empty title.
        val searchByNumberToolbarTitle = intent.extras?.getString(MLS_SEARCH_TOOLBAR_TITLE).orEmpty()
        observeSearch()
        viewModel.initialize()
        setContent {
            ApplicationTheme {
                // collectAsState makes each inputList emission recompose the form, while every
                // callback only forwards to the view model or finishes the activity.
                SearchByNumberContent(
                    inputValues = viewModel.inputList.collectAsState().value,
                    onValueChange = { position, value -> viewModel.onValueChange(position, value) },
                    onReset = { viewModel.onReset() },
                    onSearch = { viewModel.onSearch() },
                    onBack = { finish() },
                    toolbarTitle = searchByNumberToolbarTitle,
                    noEntryMessage = viewModel.noEntryMessage
                )
            }
        }
    }

    /**
     * The collector lives in lifecycleScope, so it is cancelled when the activity is destroyed;
     * the returned Job is not kept.
     */
    private fun observeSearch(): Job =
        lifecycleScope.launch {
            viewModel.navigationEvent.collectLatest {
                // Only navigateToListings is acted on; every other NavigationEvent is ignored.
                when (it) {
                    is NavigationEvent.Search.navigateToListings -> executeSearch(it.listingsId)
                    else -> {}
                }
            }
        }

    private fun executeSearch(noMLSList: List<String>) {
        val searchCriteria = HashMap<String, Any>()
        // The HashMap goes into the intent as a Serializable extra, carrying the number list under
        // the NO_MLS request key.
        searchCriteria[GetListingsCommon.RequestKey.NO_MLS.key] = noMLSList

        val searchIntent = Intent(this, SearchResultsActivity::class.java).apply {
            putExtra(SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA.key, searchCriteria)
        }.putSearchMode(SearchResultsActivity.IntentKey.SEARCHMODE.key, SearchMode.MLS)
        startActivity(searchIntent)
        // The search is tracked only after the results screen has been started, once per
        // navigation event.
        logSearchEvent()
    }

    override fun onResume() {
        super.onResume()
        // Logging here rather than in onCreate records the screen again each time it returns to
        // the foreground.
        logScreen()
    }

    private fun logScreen() {
        // The delegate resolves the interactor lazily, on first use in the next line.
        val logScreenInteractor by KoinJavaComponent.inject<LogScreenInteractor>(LogScreenInteractor::class.java)
        logScreenInteractor.execute(Screen.MlsSearchForm)
    }

    private fun logSearchEvent(){
        BaseDefaultApp.trackerControllerDispatcher.onSearchEvent(SearchTypeTrackerEvent.MLS)
    }
}
