/*
 * Hosts a lookup list picker for listing statuses inside a navigation destination and returns the
 * user's choice to the previous screen. onCreateView builds a bare FrameLayout, onViewCreated
 * places a SearchLookupListFragment into it once, and that child then calls back into this
 * fragment through the listener methods. Initial selection keys come from the navigation arguments
 * and are translated to lookup keys on the way in. Confirmed lookup keys are translated back to
 * statuses on the way out and handed to the previous back stack entry before this screen is
 * popped.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.criterion.SearchCriterion
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusLookupKeyToListingStatusesInteractor
import com.alsavia.DefaultApp
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.search.OnSearchBaseFragmentEventListener
import com.alsavia.ui.search.SearchLookupListFragment

import org.koin.java.KoinJavaComponent

/**
 * Container fragment that hosts SearchLookupListFragment within a child fragment manager,
 * acting itself as its OnSearchBaseFragmentEventListener.
 */
class ListingStatusPickerContainerFragment : BaseNavigationFragment(), OnSearchBaseFragmentEventListener {

    /**
     * Read lazily from the fragment arguments on first access; only initialSelectionKeys is used,
     * in getSearchCriteriaListValue.
     */
    val args: ListingStatusPickerContainerFragmentArgs by navArgs()

    companion object {
        // Tag used to find an already attached picker child so that a second one is not added.
        private const val FRAGMENT_TAG = "listing_status_picker_container_tag"
        // Key under which onSelectionConfirmed stores the translated statuses in the previous
        // entry's savedStateHandle; the screen reading the result has to observe this same key.
        const val SELECTED_STATUS_RESULT_KEY = "selected_statuses"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        // Create a FrameLayout to host the nested fragment
        val layout = FrameLayout(requireContext()).apply {
            // The child transaction in onViewCreated targets this id, so the view has to carry it
            // before that transaction runs.
            id = com.alsavia.R.id.fragmentContainer
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only add fragment if it doesn't already exist
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            // After the fragment is recreated, the child fragment manager already holds the
            // earlier picker under the same tag, so skipping creation here keeps a single
            // instance.
            val listingStatusPickerFragment = createListingStatusPickerFragment()
            // The commit is allowed after state has been saved, so if the host is already stopping
            // the transaction can be lost instead of throwing.
            childFragmentManager.beginTransaction()
                .replace(
                    com.alsavia.R.id.fragmentContainer,
                    listingStatusPickerFragment,
                    FRAGMENT_TAG
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * Builds the picker from the listing status criterion, passing its code and lookup type with
     * SearchMode.MY_LISTINGS and fixed values for the last two arguments.
     */
    private fun createListingStatusPickerFragment(): SearchLookupListFragment {
        // Get the listing status search criterion from DefaultApp
        val searchCriterion = DefaultApp.getListingStatusSearchCriterion(resources)

        return SearchLookupListFragment.newInstance(
            searchCriterion.baseSearchCriterionData.code,
            searchCriterion.lookupParams.type,
            SearchMode.MY_LISTINGS,
            0,
            ""
        )
    }

    // ==================== OnSearchBaseFragmentEventListener Implementation ====================

    override fun getSearchCriteriaListValue(pKey: String?): ArrayList<String> {
        // Resolved through Koin on the first access below, each time this method runs.
        val translateStatusKeyToLookupKeyInteractor: TranslateStatusKeyToLookupKeyInteractor by KoinJavaComponent.inject(
            TranslateStatusKeyToLookupKeyInteractor::class.java
        )
        // pKey is not consulted: every call translates the initial selection keys from the
        // arguments into lookup keys and copies them into a new ArrayList.
        return translateStatusKeyToLookupKeyInteractor.execute(args.initialSelectionKeys.toList())
            .toCollection(ArrayList())
    }

    /**
     * Always empty, so the picker receives no extra values for any code.
     */
    override fun getExtraSearchCriteriaListValue(pCode: String?): ArrayList<String> {
        return ArrayList()
    }

    override fun onSelectionChanged(pCriterion: SearchCriterion?, pSelectionCount: Int) {
        // No-op
    }

    override fun onMaximumSelectionReached() {
        // No-op
    }

    override fun onSelectionConfirmed(pCriterion: SearchCriterion, pCurrentSelection: List<String>) {
        // Convert lookup keys back to ListingStatus objects
        val translateAndroidKeysToListingStatusesInteractor: TranslateStatusLookupKeyToListingStatusesInteractor by KoinJavaComponent.inject(
            TranslateStatusLookupKeyToListingStatusesInteractor::class.java
        )
        // Turns the picker's lookup keys into status values, the reverse of the translation in
        // getSearchCriteriaListValue.
        val selectedStatuses = translateAndroidKeysToListingStatusesInteractor.execute(pCurrentSelection)

        // Set result in savedStateHandle before popping back
        val navController = findNavController()
        // The previous entry has to be read before popBackStack, because after the pop it no
        // longer refers to the caller; with no previous entry the result is dropped and the pop
        // still happens.
        navController.previousBackStackEntry?.savedStateHandle?.set(SELECTED_STATUS_RESULT_KEY, selectedStatuses)

        // Navigate back
        navController.popBackStack()
    }

    override fun updateUI(pTitle: String?, pShowButtonBar: Boolean, pShowHomeAsClose: Boolean) {
        // No-op
    }

    override fun isAutoCompleteSearchForListingsOnly(): Boolean {
        return false
    }

    override fun isSearchCriteriaDefaultListingStatuses(): Boolean {
        return false
    }
}
