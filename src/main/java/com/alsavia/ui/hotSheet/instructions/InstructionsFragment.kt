/*
 * Shows the hot sheet instructions screen and carries out its navigation requests. onCreateView
 * inflates the binding, initializes and attaches the view model, then sets up the toolbar. The
 * fragment implements the listener itself and passes arguments to its destinations as Gson JSON
 * strings. Cities chosen in the picker come back under the saved-state key
 * "selected_cities_and_areas" of this back stack entry and are forwarded to the view model.
 */
package com.alsavia.ui.hotSheet.instructions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.quanelor.data.application.screen.Screen
import com.quanelor.data_old.city.CityAreasKey
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.alsavia.R
import com.alsavia.databinding.HotSheetInstructionsFragBinding
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class InstructionsFragment : BaseFragment(), InstructionsEventListener {

    private lateinit var binding: HotSheetInstructionsFragBinding

    /**
     * Koin receives this fragment as a definition parameter.
     */
    private val viewModel: InstructionsViewModel by inject { parametersOf(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HotSheetInstructionsFragBinding.inflate(inflater, container, false)
        binding.viewModel = setupViewModel()
        binding.lifecycleOwner = this
        initializeToolbar()
        return binding.root
    }

    private fun setupViewModel(): InstructionsViewModel {
        viewModel.initialize()
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; an
        // empty list makes the instructions visible again.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<List<CityAreasKey>>("selected_cities_and_areas")
            ?.observe(viewLifecycleOwner) {
                // Hide the instructions once a location has been selected
                binding.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                viewModel.updateLocationSelection(it)
            }
        return viewModel
    }

    private fun initializeToolbar() {
        val activity = requireActivity() as BaseAppCompatActivity
        activity.initToolbar(true)
        activity.setToolbarTitle(R.string.hot_sheet_actionbar_title)
        activity.setToolbarSubtitle(null)
    }

    override fun onResume() {
        super.onResume()
        UIUtil.getBaseAppCompatActivity(requireActivity()).logScreen(Screen.HotsheetIntro)
    }

    override fun openCityPicker(maximumSelection: Int) {
        // Navigation only runs while the fragment is attached to its activity.
        if (isAdded) {
            // The picker starts with nothing selected: an empty list encodes to the JSON "[]".
            val unselectedCities = Gson().toJson(listOf<CityAreasKey>())
            findNavController().navigate(
                InstructionsFragmentDirections.actionInstructionsFragmentToCityPickerContainerFragment(
                    unselectedCities,
                    maximumSelection
                )
            )
        }
    }

    override fun openHotsheet(config: HotsheetConfig) {
        if (isAdded) {
            // The whole config is serialized to a single JSON string argument for the hot sheet
            // destination.
            findNavController().navigate(
                InstructionsFragmentDirections.actionInstructionsFragmentToHotsheetFragment(
                    Gson().toJson(config)
                )
            )
        }
    }

}
