/*
 * Runs the hot sheet summary screen. It inflates the data-bound layout, gives the view model a
 * configuration decoded from a JSON navigation argument, and fills the list through a reused
 * HotsheetItemAdapter. It implements HotsheetEventListener by turning each request into a
 * navigation action or an Activity launch, and it is passed as a parameter when the view model is
 * created. City and listing category picker results come back through this screen's back stack
 * entry saved state and are passed on to the view model.
 */
package com.alsavia.ui.hotSheet.summary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.data_old.hotsheet.HotsheetType
import com.alsavia.R
import com.alsavia.databinding.HotsheetFragmentBinding
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.extensionfunctions.putHotsheetType
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.SearchResultsActivity.IntentKey.HOTSHEET_TYPE
import com.alsavia.ui.search.results.SearchResultsActivity.IntentKey.INITIAL_SEARCH_CRITERIA
import com.alsavia.ui.search.results.SearchResultsActivity.IntentKey.SEARCHMODE
import com.alsavia.ui.utils.UIUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HotsheetFragment : BaseNavigationFragment(), HotsheetEventListener {

    lateinit var binding: HotsheetFragmentBinding

    /**
     * Koin creates the view model with this fragment as its construction parameter.
     */
    private val viewModel: HotsheetViewModel by viewModel { parametersOf(this) }
    private val args: HotsheetFragmentArgs by navArgs()

    private var hotsheetItemAdapter: HotsheetItemAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HotsheetFragmentBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while the
        // fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // The adapter lives in a field, so it is reused when the view is recreated and keeps its
        // current rows for change detection. A new adapter is built only when none exists yet.
        hotsheetItemAdapter = hotsheetItemAdapter ?: HotsheetItemAdapter(viewModel)
        binding.hotsheetInfoRecyclerView.adapter = hotsheetItemAdapter

        // This runs on every view creation, so the view model receives the argument configuration
        // again each time the view is rebuilt.
        viewModel.initialize(getInitialConfigFromBundle())

        initializeToolbar()
        observeCityPickerSelectionChanged()
        observeListingCategoryPickerSelectionChanged()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        UIUtil.getBaseAppCompatActivity(requireActivity()).logScreen(Screen.HotsheetDashboard)
    }

    private fun initializeToolbar() {
        val activity = requireActivity() as BaseAppCompatActivity
        activity.initToolbar(true)
        activity.setToolbarTitle(R.string.hot_sheet_actionbar_title)
        activity.setToolbarSubtitle(null)
    }

    private fun getInitialConfigFromBundle(): HotsheetConfig {
        // The navigation argument carries the config as a JSON string, and Gson rebuilds a
        // HotsheetConfig from it.
        return Gson().fromJson(args.hotsheetConfig, HotsheetConfig::class.java)
    }

    override fun openCityPicker(selections: List<CityAreasKey>, maximumSelection: Int) {
        // The current selections go to the picker as a JSON string, together with the selection
        // limit. The result is read back from the saved state key observed below.
        findNavController().navigate(
            HotsheetFragmentDirections.actionHotsheetFragmentToCityPickerContainerFragment(
                Gson().toJson(selections),
                maximumSelection
            )
        )
    }

    override fun openListingCategoryPicker(selections: List<ListingCategoryKey>) {
        findNavController().navigate(
            HotsheetFragmentDirections.actionHotsheetFragmentToListingCategoryPickerContainerFragment(
                Gson().toJson(selections)
            )
        )
    }

    override fun openHotsheetResults(type: HotsheetType, criteria: Map<String, *>) {
        // When the fragment is not attached, activity is null and nothing is launched.
        activity?.let {
            val intent = Intent(it, SearchResultsActivity::class.java).apply {
                // The criteria are copied into a HashMap because Intent extras take a
                // Serializable, and the plain Map type is not declared as one.
                putExtra(INITIAL_SEARCH_CRITERIA.key, HashMap(criteria))
                putSearchMode(SEARCHMODE.key, SearchMode.HOT_SHEET)
                putHotsheetType(HOTSHEET_TYPE.key, type)
            }
            startActivity(intent)
        }
    }

    override fun openInstructions() =
        findNavController().navigate(HotsheetFragmentDirections.actionHotsheetFragmentToInstructionsFragment())

    private fun observeCityPickerSelectionChanged() = findNavController().currentBackStackEntry?.let { entry ->
        entry.savedStateHandle.getLiveData<List<CityAreasKey>>("selected_cities_and_areas")
            .observe(viewLifecycleOwner) {
                // Removing the key consumes the result, so the same selection is not handled a
                // second time.
                entry.savedStateHandle.remove<List<CityAreasKey>>("selected_cities_and_areas")
                binding.root.visibility = if(it.isEmpty()) View.GONE else View.VISIBLE
                viewModel.updateLocationSelection(it)
            }
    }

    private fun observeListingCategoryPickerSelectionChanged() = findNavController().currentBackStackEntry?.let { entry ->
        entry.savedStateHandle.getLiveData<List<ListingCategoryKey>>("selected_listing_categories")
            .observe(viewLifecycleOwner) {
                // The result is consumed here as well, before the view model gets the new
                // categories.
                entry.savedStateHandle.remove<List<ListingCategoryKey>>("selected_listing_categories")
                viewModel.updateListingCategorySelection(it)
            }
    }
}
