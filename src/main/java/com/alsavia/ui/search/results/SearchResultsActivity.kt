/*
 * Chooses and hosts the one search-results fragment for the screen, picking the newInstance
 * overload from the search mode in the launch intent. onCreate first looks the fragment up by tag,
 * so after recreation the fragment manager's restored instance is reused and only a fresh launch
 * builds and adds one. Back presses are offered to that fragment before the activity's own
 * handling. Activity results are passed on to it after the base class sees them.
 */
package com.alsavia.ui.search.results

import android.content.Intent
import android.os.Bundle
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.hotsheet.HotsheetType
import com.alsavia.R
import com.alsavia.ui.ListingBottomSheetActivity
import com.alsavia.ui.common.OnBackPressListener
import com.alsavia.ui.common.extensionfunctions.getListingSummaries
import com.alsavia.ui.common.extensionfunctions.getSavedSearch
import com.alsavia.ui.common.extensionfunctions.getSearchMode
import kotlinx.serialization.json.Json

/**
 * Factory activity that creates the right fragment based on the search mode given in the activity intent
 *
 */
class SearchResultsActivity : ListingBottomSheetActivity() {

    companion object {
        /**
         * The fragment is added under this tag, and onCreate, isBackHandledByChildFragment and
         * onActivityResult all find it again by the same tag.
         */
        private const val SEARCH_RESULTS_FRAGMENT_TAG = "SEARCH_RESULTS_FRAG_TAG"
    }

    /**
     * These are the extra names for the launch intent. Each key is the constant's own name, so
     * SEARCHMODE is read under the string "SEARCHMODE".
     */
    enum class IntentKey {
        INITIAL_SEARCH_CRITERIA,
        SEARCHMODE,
        ACTIONBAR_TITLE,
        LISTING_ID,
        LISTINGS,
        COMPARABLE_LISTINGS_IDS,
        HOTSHEET_TYPE;

        val key = name
    }

    protected override fun getActivityLayout(): Int = R.layout.search_results_main

    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        // After a configuration change the fragment manager restores the fragment, which is found
        // here by tag, so it is not built and added a second time.
        var fragment = supportFragmentManager.findFragmentByTag(SEARCH_RESULTS_FRAGMENT_TAG) as SearchResultsFragment?
        if (fragment == null) {
            // This can return null when there are no extras or the mode has no branch; in that
            // case no transaction runs and nothing is added to searchResultsFrameLayout.
            fragment = initSearchResultsFragment()

            fragment?.let {
                supportFragmentManager.beginTransaction().apply {
                        add(R.id.searchResultsFrameLayout, it, SEARCH_RESULTS_FRAGMENT_TAG)
                        commit()
                    }
            }
        }
    }


    /**
     * The result is null when the intent has no extras or the mode falls into the empty else
     * branch; otherwise each mode gets the argument set its newInstance overload takes.
     */
    private fun initSearchResultsFragment(): SearchResultsFragment? {
        var fragment: SearchResultsFragment? = null
        intent.extras?.let {
            // The mode falls back to MAP both when the extra is absent and when getSearchMode
            // returns null for it.
            val viewMode = if (it.containsKey(IntentKey.SEARCHMODE.key)) it.getSearchMode(IntentKey.SEARCHMODE.key) ?: SearchMode.MAP else SearchMode.MAP
            // The criteria map arrives as a Serializable extra; when the key is absent,
            // searchCriteria stays null.
            val searchCriteria = if (it.containsKey(IntentKey.INITIAL_SEARCH_CRITERIA.key)) {
                @Suppress("UNCHECKED_CAST") // serializable cast
                it.getSerializable(IntentKey.INITIAL_SEARCH_CRITERIA.key) as Map<String, Any?>
            } else {
                null
            }
            val actionBarTitle = it.getString(IntentKey.ACTIONBAR_TITLE.key)
            // FAVORITES, MY_LISTINGS and MAP need only the mode. The other branches also pass the
            // title, listing ids, criteria, listing summaries, saved search or hotsheet type.
            when (viewMode) {
                SearchMode.FAVORITES,
                SearchMode.MY_LISTINGS,
                SearchMode.MAP -> { fragment = SearchResultsFragment.newInstance(viewMode) }
                SearchMode.COMPARABLES -> {
                    fragment = SearchResultsFragment.newInstance(
                        viewMode,
                        actionBarTitle,
                        it.getString(IntentKey.LISTING_ID.key),
                        it.getStringArrayList(IntentKey.COMPARABLE_LISTINGS_IDS.key)
                    )
                }
                SearchMode.AGENT_LISTINGS -> {
                    fragment = SearchResultsFragment.newInstance(viewMode, searchCriteria, actionBarTitle)
                }
                SearchMode.MLS,
                SearchMode.ADVANCED -> { fragment = SearchResultsFragment.newInstance(viewMode, searchCriteria) }
                SearchMode.INSTAVIEW -> {
                    val listingSummaries: List<ListingSummary>? = it.getListingSummaries(IntentKey.LISTINGS.key)
                    fragment = SearchResultsFragment.newInstance(viewMode, listingSummaries)
                }
                // The saved search is read under the fragment's SAVED_SEARCH argument key rather
                // than an IntentKey, so callers must put it in the intent under that key.
                SearchMode.MATRIX_SEARCH, SearchMode.SAVED_SEARCH -> {
                    val savedSearch = it.getSavedSearch(SearchResultsFragment.ArgumentKey.SAVED_SEARCH.key)
                    fragment = SearchResultsFragment.newInstance(viewMode, savedSearch)
                }
                SearchMode.HOT_SHEET -> {
                    // The hotsheet type arrives as a JSON string and is decoded here; a missing
                    // extra leaves hotsheetType null.
                    val hotsheetTypeJson = it.getString(IntentKey.HOTSHEET_TYPE.key)
                    val hotsheetType: HotsheetType? = hotsheetTypeJson?.let { hotsheetTypeJson ->
                        Json.decodeFromString<HotsheetType?>(hotsheetTypeJson)
                    }
                    fragment = SearchResultsFragment.newInstance(viewMode, searchCriteria, hotsheetType)
                }
                else -> {}
            }
        }
        return fragment
    }

    override fun onBackPressed() {
        // The default back handling runs only when the tagged fragment did not consume the press.
        if (!isBackHandledByChildFragment()) {
            super.onBackPressed()
        }
    }

    // Here we give the chance to the child fragment to handle the back button press.
    private fun isBackHandledByChildFragment(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(SEARCH_RESULTS_FRAGMENT_TAG)
        // Only a fragment implementing OnBackPressListener can consume the press, and its
        // onBackPressed result decides. A missing fragment, or one without the interface, counts
        // as not handled.
        return if (fragment is OnBackPressListener) {
            return fragment.onBackPressed()
        } else false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the base class call, the result is also handed to the tagged fragment; nothing is
        // forwarded when no fragment is attached.
        val fragment = supportFragmentManager.findFragmentByTag(SEARCH_RESULTS_FRAGMENT_TAG) as SearchResultsFragment?
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data)
    }
}
