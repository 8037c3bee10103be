/*
 * Hosts one SearchResultsFragment in MULTI_PIN mode, whose criteria map holds only the listing ids
 * from the intent, stored under the IDS request key. The fragment is tagged, so onCreate adds it
 * only once and onBackPressed can find it and let it handle the back press first.
 */
package com.alsavia.ui.search.results

import android.os.Bundle
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import com.alsavia.R
import com.alsavia.ui.ListingBottomSheetActivity
import com.alsavia.ui.common.OnBackPressListener

/**
 * Shows the results of a set of listing ids (for example the listings of one map pin), with the
 * title given in the intent.
 */
class MultiListingsActivity : ListingBottomSheetActivity() {

    companion object {
        private const val MULTI_LISTINGS_FRAGMENT_TAG = "MULTI_LISTINGS_FRAG_TAG"
    }

    enum class IntentKey {
        ACTIONBAR_TITLE,
        LISTING_IDS;

        val key = name
    }

    override fun getActivityLayout(): Int = R.layout.search_results_main

    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        // After recreation the restored fragment already exists under the tag, and adding it again
        // would stack a second copy.
        if (supportFragmentManager.findFragmentByTag(MULTI_LISTINGS_FRAGMENT_TAG) == null) {
            // A missing extra becomes an empty list, so the criteria map never holds null.
            val listingIds: ArrayList<String> = intent.getStringArrayListExtra(IntentKey.LISTING_IDS.key) ?: arrayListOf()
            val criteria: Map<String, Any> = hashMapOf(GetListingsCommon.RequestKey.IDS.key to listingIds)
            val fragment = SearchResultsFragment.newInstance(
                SearchMode.MULTI_PIN,
                criteria,
                intent.getStringExtra(IntentKey.ACTIONBAR_TITLE.key)
            )
            supportFragmentManager.beginTransaction()
                .add(R.id.searchResultsFrameLayout, fragment, MULTI_LISTINGS_FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(MULTI_LISTINGS_FRAGMENT_TAG)
        // The activity's default back handling runs only when the fragment is absent, is not an
        // OnBackPressListener, or returns false.
        if (fragment !is OnBackPressListener || !fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }
}
