/*
 * Hosts a child area picker for one city, keeps the chosen areas in a view model, and hands the
 * final list back through the navigation back stack. onViewCreated first sets up the view model
 * from the navigation args (city JSON, selections JSON and maximum), then reuses or adds the child
 * picker. The child reports through the listener methods: changed lookups become area keys in the
 * view model, and the action bar title follows the remaining count. On pause the selections are
 * written into the fragment's arguments, so a recreated view starts from them instead of the
 * original args. Results from a nested copy of this screen are passed one entry back, and this
 * screen then pops.
 */
package com.alsavia.ui.hotSheet.picker.area

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.label.LabelKey
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.city.CityKey
import com.quanelor.data_old.city.area.AreaKey
import com.quanelor.data_old.search.criterion.LookupSearchType
import com.quanelor.data_old.search.criterion.SearchCriterion
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import com.alsavia.R
import com.alsavia.ui.hotSheet.picker.city.BaseCityAreaContainerFragment
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AreaPickerContainerFragment : BaseCityAreaContainerFragment(), AreaPickerEventListener {
  companion object {
    private const val FRAGMENT_TAG = "area_picker_container_tag"
    private const val SELECTIONS_STATE_KEY = "area_selections"
  }
  /**
   * Comes from the view model, which receives args.maximumSelection in setupViewModel.
   */
  override val maximumSelection: Int
    get() = viewModel.maximumSelection
  private val args: AreaPickerContainerFragmentArgs by navArgs()

  private val viewModel by viewModel<AreaPickerContainerViewModel> { parametersOf(this) }

  private var areaPickerFragment: AreaPickerFragment? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViewModel()
    observeAreaPickerSelectionResults()

    // Reusing the tagged child keeps recreation from adding a second picker. The cast expects that
    // this tag only ever holds an AreaPickerFragment.
    areaPickerFragment = if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) != null) {
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG) as AreaPickerFragment
      } else {
        val fragment = createPickerFragment()
        childFragmentManager.beginTransaction()
          .replace(R.id.fragmentContainer, fragment, FRAGMENT_TAG)
          .commitAllowingStateLoss()
        fragment
      }

  }

  /**
   * Runs before the child is created, since createPickerFragment reads remainingSelectionCount
   * from the initialized view model.
   */
  private fun setupViewModel() {
    val city = getCityFromBundle()
    val selections = getCurrentSelections()
    viewModel.initialize(city, selections, args.maximumSelection)

    viewModel.currentCity.observe(viewLifecycleOwner) { city ->
      UIUtil.setActionBarSubtitle(activity, city.label)
    }

    viewModel.remainingSelectionCount.observe(viewLifecycleOwner) { count ->
      updateSelectionCount(count)
    }
  }

  private fun createPickerFragment(): AreaPickerFragment {
    // The picker gets one more than the remaining count. For example, remaining 2 passes 3, and a
    // null value passes 1.
    val count = (viewModel.remainingSelectionCount.value ?: 0) + 1
    return AreaPickerFragment.newInstance(
      GetListingsCommon.RequestKey.AREA.key,
      LookupSearchType.AREA,
      SearchMode.HOT_SHEET,
      count, getCityFromBundle().value
    )
  }

  override fun onPause() {
    super.onPause()
    // The selections are kept in the arguments rather than the saved-state bundle, so
    // getCurrentSelections prefers them the next time the view is created.
    arguments?.putString(SELECTIONS_STATE_KEY, Gson().toJson(viewModel.currentSelections))
  }

  private fun updateSelectionCount(remainingSelectionCount: Int) {
    val areaString = getAreaLabel(remainingSelectionCount)
    val formatString = getString(
      R.string.hot_sheet_city_area_picker_select_up_to_count,
      remainingSelectionCount,
      areaString
    )
    UIUtil.setActionBarTitle(activity, formatString)
  }

  private fun getAreaLabel(count: Int): String {
    val interactor : GetAppLabelInteractor by inject()
    // The plural label is used only above one: 2 uses AREAS, while 1 and 0 use AREA.
    val labelKey = if (count > 1) LabelKey.AREAS else LabelKey.AREA
    return interactor.execute(labelKey).label
  }

  private fun getCityFromBundle(): CityKey {
    val gson = Gson()
    return gson.fromJson(args.city, CityKey::class.java)
  }

  private fun getInitialSelectionsFromBundle(): List<CityAreasKey> {
    val gson = Gson()
    val type = object : TypeToken<List<CityAreasKey>>() {}.type
    return gson.fromJson(args.cityAreaSelections, type)
  }

  private fun getCurrentSelections(): List<CityAreasKey> {
    // Selections saved in onPause take precedence. The navigation-arg JSON is used only before the
    // first pause.
    return if (arguments?.containsKey(SELECTIONS_STATE_KEY) == true) {
      getCurrentSelectionsFromArguments()
    } else {
      getInitialSelectionsFromBundle()
    }
  }

  private fun getCurrentSelectionsFromArguments(): List<CityAreasKey> {
    val gson = Gson()
    val selectionsJson = arguments?.getString(SELECTIONS_STATE_KEY)
    // If the key is present but holds no string, the result is an empty list and no parse is
    // attempted.
    return if (selectionsJson != null) {
      val type = object : TypeToken<List<CityAreasKey>>() {}.type
      gson.fromJson(selectionsJson, type)
    } else emptyList()
  }

  override fun getSearchCriteriaListValue(key: String?): ArrayList<String> {
    // Convert currentAreaSelections to ArrayList
    val currentAreaSelections = viewModel.currentAreaSelections.map { it.value }

    // The values are copied into an ArrayList because UIUtil.getSelectedAreaValues is called with
    // that list, together with the bundle's city value.
    val areaValuesList = ArrayList(currentAreaSelections)
    val selectedAreaValues = UIUtil.getSelectedAreaValues(
      getCityFromBundle().value,
      areaValuesList,
      false
    )

    return selectedAreaValues
  }

  override fun onSelectionConfirmed(
    criterion: SearchCriterion?,
    currentSelection: List<String>
  ) {
    viewModel.confirmSelection()
  }

  override fun onSelectionChanged(criterion: SearchCriterion?, selectionCount: Int) {
    areaPickerFragment?.getCurrentLookupSelection()?.let { currentLookupSelection ->
      // Only entries containing "||" carry an area; the area value is the second part
      val currentAreaSelection = currentLookupSelection.filter { it.contains("||") }
      val cityAreas = currentAreaSelection.map { selection ->
        val split = selection.split("||")
        // split[1] is the text between the first and second "||". For example, "x||y" gives
        // AreaKey("y").
        AreaKey(split[1])
      }
      viewModel.updateAreaSelections(cityAreas)
    }
  }

  /**
   * Opens a new copy of this same screen with the given city and selections, keeping this screen's
   * maximum.
   */
  override fun openAreaSelection(city: CityKey, cityAreaSelections: List<CityAreasKey>) {
    val direction = AreaPickerContainerFragmentDirections
      .actionAreaPickerContainerFragmentSelf(
        Gson().toJson(city),
        Gson().toJson(cityAreaSelections),
        args.maximumSelection
      )
    findNavController().navigate(direction)
  }

  override fun onAreaSelectionsConfirmed(cityAreaSelections: List<CityAreasKey>) {
    // Hands the list to the screen below under "selected_cities_and_areas" before popping, so that
    // screen's observer receives it.
    findNavController().previousBackStackEntry
      ?.savedStateHandle
      ?.set("selected_cities_and_areas", cityAreaSelections)
    findNavController().popBackStack()
  }

  /**
   * When a nested copy opened by openAreaSelection returns a list, it is forwarded one more level
   * back and this screen pops. This way the result climbs through every stacked copy.
   */
  private fun observeAreaPickerSelectionResults() {
    findNavController().currentBackStackEntry
      ?.savedStateHandle
      ?.getLiveData<List<CityAreasKey>>("selected_cities_and_areas")
      ?.observe(viewLifecycleOwner) { result ->
        findNavController().previousBackStackEntry
          ?.savedStateHandle
          ?.set("selected_cities_and_areas", result)
        findNavController().popBackStack()
      }
  }
}
