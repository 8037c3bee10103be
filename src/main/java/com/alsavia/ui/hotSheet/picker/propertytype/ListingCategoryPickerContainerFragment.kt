/*
 * Hosts the listing category lookup picker as a child fragment inside a bare FrameLayout and
 * returns the confirmed choices to the screen that opened it. onCreateView builds the container,
 * and onViewCreated either reuses the child found by tag or creates and commits a new one. The
 * child then calls back through the listener methods. getSearchCriteriaListValue seeds it with
 * keys decoded from the JSON navigation argument. onSelectionConfirmed wraps the chosen strings as
 * ListingCategoryKey, stores them in the previous back stack entry's savedStateHandle under
 * SELECTED_LISTING_CATEGORIES_RESULT_KEY, and pops this screen.
 */
package com.alsavia.ui.hotSheet.picker.propertytype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.criterion.SearchCriterion
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.ui.hotSheet.picker.BaseHotsheetSettingsFragment
import com.alsavia.ui.search.OnSearchBaseFragmentEventListener
import com.alsavia.ui.search.SearchLookupListFragment
import com.alsavia.ui.utils.UIUtil

class ListingCategoryPickerContainerFragment :
    BaseHotsheetSettingsFragment(), OnSearchBaseFragmentEventListener {

    /**
     * listingCategorySelections is a JSON array string that getInitialSelectionsFromBundle decodes
     * with Gson.
     */
    private val args: ListingCategoryPickerContainerFragmentArgs by navArgs()
    private var pickerFragment: SearchLookupListFragment? = null

    companion object {
        /**
         * The screen that navigated here must observe its savedStateHandle under this same key to
         * receive the List<ListingCategoryKey>.
         */
        const val SELECTED_LISTING_CATEGORIES_RESULT_KEY = "selected_listing_categories"
        /**
         * After recreation, the child fragment manager restores the picker under this tag, which
         * lets onViewCreated find it instead of adding a second one.
         */
        private const val FRAGMENT_TAG = "picker_container_tag"
    }

    // ========= Fragment Lifecycle ================================================================

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FrameLayout {
        // The id is required because createPickerFragment replaces into R.id.fragmentContainer,
        // and the transaction needs a view with that id in this hierarchy.
        return FrameLayout(requireContext()).apply {
            id = R.id.fragmentContainer
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pickerFragment =
            (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) as SearchLookupListFragment?)
                ?: createPickerFragment()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, since updateUI ignores the title the picker supplies.
        UIUtil.setActionBarTitle(
            activity, getString(R.string.hot_sheet_property_type_label)
        )
    }

    // ========= Other Methods =====================================================================

    private fun createPickerFragment(): SearchLookupListFragment {
        val searchCriterion = DefaultApp.getListingCategorySearchCriterion(resources)
        // Builds the picker from the app's listing category criterion, passing its code and lookup
        // type, and runs it in hot sheet mode.
        return SearchLookupListFragment.newInstance(
            searchCriterion.baseSearchCriterionData.code,
            searchCriterion.lookupParams.type,
            SearchMode.HOT_SHEET,
            0, ""
        ).also { fragment ->
            childFragmentManager.beginTransaction().replace(
                R.id.fragmentContainer, fragment, FRAGMENT_TAG
            ).commitAllowingStateLoss()
        }
    }

    /**
     * Decoded again on each call and used for every key requested, so the picker always starts
     * from the argument's selections, not from later changes.
     */
    private fun getInitialSelectionsFromBundle(): List<ListingCategoryKey> {
        val gson = Gson()
        return gson.fromJson(
            args.listingCategorySelections,
            object : TypeToken<List<ListingCategoryKey>>() {}.type
        )
    }

    // ========= OnSearchBaseFragmentEventListener Interface =======================================

    override fun getSearchCriteriaListValue(key: String): ArrayList<String> =
        ArrayList(getInitialSelectionsFromBundle().map { it.value })

    /**
     * There are no extra values for any code, so the picker gets an empty list.
     */
    override fun getExtraSearchCriteriaListValue(code: String): ArrayList<String> = ArrayList()

    override fun isAutoCompleteSearchForListingsOnly(): Boolean = false

    override fun isSearchCriteriaDefaultListingStatuses(): Boolean = false

    /**
     * A no-op, because the title is managed in onResume.
     */
    override fun updateUI(
        title: String, showButtonBar: Boolean, showHomeAsClose: Boolean
    ) = Unit

    /**
     * Each selected string becomes one ListingCategoryKey in the same order. If there is no
     * previous entry, the result is dropped and the screen still pops.
     */
    override fun onSelectionConfirmed(criterion: SearchCriterion, currentSelection: List<String>) {
        val result = currentSelection.map { ListingCategoryKey(it) }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            SELECTED_LISTING_CATEGORIES_RESULT_KEY,
            result
        )
        // The result is set before popping, so the previous entry sees it when it returns to the
        // foreground.
        findNavController().popBackStack()
    }

    /**
     * Intermediate selection counts and the maximum selection event have no effect here. Only
     * confirmation matters.
     */
    override fun onSelectionChanged(criterion: SearchCriterion, selectionCount: Int) = Unit

    override fun onMaximumSelectionReached() = Unit
}
