/*
 * Hosts a city and area lookup list inside a child container and keeps a view model's selection
 * state in step with it. On view creation it seeds the view model with selections, reads the
 * maximum from navigation arguments, and then reuses or creates the child list fragment. List
 * changes flow from the child through onSelectionChanged into the view model, whose
 * remaining-count LiveData drives the action bar title. Confirmed selections, and results coming
 * back from the area picker, are written to the previous back stack entry's saved state before
 * this destination is popped.
 */
package com.alsavia.ui.hotSheet.picker.city

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.label.LabelKey
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.city.City
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey
import com.quanelor.data_old.search.criterion.LookupSearchType
import com.quanelor.data_old.search.criterion.SearchCriterion
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import com.quanelor.remotedatasource_old.refvalues.city.CityAreaRemoteEntityMapper
import com.alsavia.R
import com.alsavia.ui.search.SearchLookupSearchableListFragment
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CityPickerContainerFragment() : BaseCityAreaContainerFragment(), CityPickerEventListener {

    companion object {
        const val SELECTED_CITIES_AND_AREAS_RESULT_KEY = "selected_cities_and_areas"
        /**
         * onPause writes the current selections as JSON under this key in the fragment's own
         * arguments bundle, and getCurrentSelections prefers it over the navigation arguments.
         */
        private const val SELECTIONS_STATE_KEY = "city_selections"
        private const val FRAGMENT_TAG = "picker_container_tag"
    }

    private var cityPickerFragment: SearchLookupSearchableListFragment? = null
    private val viewModel: CityPickerContainerViewModel by viewModel { parametersOf(this) }
    private val args: CityPickerContainerFragmentArgs by navArgs()

    override val maximumSelection: Int
        get() = viewModel.maximumSelection

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        observeAreaPickerSelectionResults()

        // If we're navigating back, go get the previous picker fragment rather than creating a new one
        val pickerFragment = if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
            childFragmentManager.findFragmentByTag(FRAGMENT_TAG) as SearchLookupSearchableListFragment
        } else {
            // commitAllowingStateLoss avoids the exception a plain commit throws once state is
            // saved, but the transaction may then be lost if state is restored.
            createPickerFragment().also { newFragment ->
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, newFragment, FRAGMENT_TAG)
                    .commitAllowingStateLoss()
            }
        }

        cityPickerFragment = pickerFragment
        UIUtil.setActionBarSubtitle(activity, null)
    }

    /**
     * Called before the child picker is attached, so the view model already holds the starting
     * selections and the maximum when remainingSelectionCount is first observed.
     */
    private fun setupViewModel() {
        val initialSelections = getCurrentSelections()
        viewModel.initialize(initialSelections, args.maximumSelection)

        viewModel.remainingSelectionCount.observe(viewLifecycleOwner) { remainingCount ->
            updateSelectionCount(remainingCount)
        }
    }

    private fun createPickerFragment(): SearchLookupSearchableListFragment {
        return SearchLookupSearchableListFragment.newInstance(
            GetListingsCommon.RequestKey.CITY_AREA.key,
            LookupSearchType.CITY,
            SearchMode.HOT_SHEET,
            args.maximumSelection
        )
    }

    /**
     * Storing the selections in the arguments bundle means that returning from the area picker
     * restores the edited selection instead of the selection originally passed in.
     */
    override fun onPause() {
        super.onPause()
        arguments?.putString(
            SELECTIONS_STATE_KEY,
            Gson().toJson(viewModel.currentSelections)
        )
    }

    private fun updateSelectionCount(remainingCount: Int) {
        val localizationLabel = getMunicipalityLabel(remainingCount)
        val label = getString(
            R.string.hot_sheet_city_area_picker_select_up_to_count,
            remainingCount,
            localizationLabel
        )
        UIUtil.setActionBarTitle(activity, label)
    }

    /**
     * A count above one picks the plural label: a remaining count of 3 gives MUNICIPALITIES, while
     * 1 or 0 gives MUNICIPALITY.
     */
    private fun getMunicipalityLabel(count: Int): String {
        val getAppLabel: GetAppLabelInteractor by inject()
        val municipalityLabelKey =
            if (count > 1) LabelKey.MUNICIPALITIES else LabelKey.MUNICIPALITY

        return getAppLabel.execute(municipalityLabelKey).label
    }

    private fun getCurrentSelections(): List<CityAreasKey> {
        val savedSelections = arguments
        // The key exists only after an earlier onPause, so on first display the selections come
        // from the navigation arguments.
        return if (savedSelections != null && savedSelections.containsKey(SELECTIONS_STATE_KEY)) {
            getCurrentSelectionsFromArguments()
        } else {
            getInitialSelectionsFromBundle()
        }
    }

    private fun getInitialSelectionsFromBundle(): List<CityAreasKey> {
        // The TypeToken keeps the element type, so Gson builds CityAreasKey objects rather than
        // generic maps.
        return Gson().fromJson(args.cityAreaSelections, object : TypeToken<List<CityAreasKey>>() {}.type)
    }

    private fun getCurrentSelectionsFromArguments(): List<CityAreasKey> {
        val previousSelectionsData = arguments?.getString(SELECTIONS_STATE_KEY)
        // If no string is stored under the key, the result is an empty list rather than null.
        return previousSelectionsData
            ?.let {
                Gson().fromJson<List<CityAreasKey>>(
                    it,
                    object : TypeToken<List<CityAreasKey>>() {}.type
                )
            }
            ?: listOf()
    }

    /**
     * The key parameter is ignored, and only each selection's city key value is returned; two
     * selected entries give a two-element list of their city key strings.
     */
    override fun getSearchCriteriaListValue(key: String?): ArrayList<String> {
        return viewModel.currentSelections
            .map { it.cityKey.value }
            .toCollection(ArrayList())
    }

    override fun onSelectionConfirmed(criterion: SearchCriterion?, currentSelection: List<String>) {
        viewModel.confirmSelection()
    }

    /**
     * selectionCount is not used; the full current selection is read from the child, mapped to
     * CityAreasKey, and replaces the view model's selection. Nothing happens while
     * cityPickerFragment is still null.
     */
    override fun onSelectionChanged(criterion: SearchCriterion?, selectionCount: Int) {
        val currentLookupSelection = cityPickerFragment?.getCurrentLookupSelection()
        currentLookupSelection?.let {
            val cityAreasKeys = CityAreaRemoteEntityMapper().toCityAreasKeys(it)
            viewModel.updateSelection(cityAreasKeys)
        }
    }

    /**
     * The city and its selections are passed as JSON strings, and the same maximum is forwarded so
     * the area picker enforces the same limit.
     */
    override fun openAreaSelection(city: CityKey, cityAreaSelections: List<CityAreasKey>) {
        val actionToAreaPicker = CityPickerContainerFragmentDirections
            .actionCityPickerContainerFragmentToAreaPickerContainerFragment(
                Gson().toJson(city),
                Gson().toJson(cityAreaSelections),
                args.maximumSelection
            )
        findNavController().navigate(actionToAreaPicker)
    }

    /**
     * The result is set on the previous entry before popping, so that entry's savedStateHandle
     * observers receive it when they resume.
     */
    override fun onCitySelectionsConfirmed(cityAreaSelections: List<CityAreasKey>) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            SELECTED_CITIES_AND_AREAS_RESULT_KEY,
            cityAreaSelections
        )
        findNavController().popBackStack()
    }

    /**
     * The area picker returns its result in this entry's savedStateHandle under the same key. The
     * observer therefore fires on return and forwards that result one level further back.
     */
    private fun observeAreaPickerSelectionResults() {
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<List<City>>(SELECTED_CITIES_AND_AREAS_RESULT_KEY)
            ?.observe(viewLifecycleOwner) { cityAreaSelections ->
                // Pass the area picker's result on to the previous entry and close this picker
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    SELECTED_CITIES_AND_AREAS_RESULT_KEY,
                    cityAreaSelections
                )
                findNavController().popBackStack()
            }
    }

}
