/*
 * Shows the preference settings screen, binding its layout to PreferencesViewModel and sending
 * each row's tap to a picker dialog or a navigation destination. Picker results come back through
 * callbacks, or, for listing statuses, through the back stack entry's saved state, and are
 * forwarded to the view model. Observers push LiveData values into views that the layout binding
 * does not cover. The down payment value is read back from its field on pause, and the scroll
 * offset is saved and restored across recreation.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.toKeys
import com.quanelor.data_old.sortfilter.DefaultListingSortFilter
import com.alsavia.R
import com.alsavia.databinding.SettingsPreferencesFragBinding
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.picker.RememberLastSearchPickerDialogFragment
import com.alsavia.ui.search.results.ListingSortFilterPickerDialog
import com.alsavia.ui.utils.UIUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class PreferencesFragment : BaseNavigationFragment() {
    companion object {
        /**
         * Bundle key for the scroll view's vertical offset, written in onSaveInstanceState and
         * read in onViewStateRestored.
         */
        private const val SCROLL_POSITION_SAVED_INSTANCE_KEY = "scroll_position"
    }

    private val viewModel: PreferencesViewModel by viewModel()
    private lateinit var binding: SettingsPreferencesFragBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment host; onCreateView only returns
        // it.
        binding = SettingsPreferencesFragBinding.inflate(
            inflater, container, false
        )
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh
        // after the first bind.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Remember Last Map Search
        binding.saveMapSearchCriteriaLayout.setOnClickListener { showRememberLastMapSearchPicker() }

        // Default Sort Filter
        binding.defaultSortFiltersRecyclerView.adapter =
            DefaultSortFilterAdapter { showSortFilterPicker(it) }

        // Default listing status filter
        binding.myListingDefaultStatusLayout.setOnClickListener {
            // If the statuses have not loaded yet, the picker opens with no preselected entries
            // instead of failing on null.
            showMyListingStatusPicker(viewModel.myListingDefaultStatuses.value.orEmpty())
        }

        binding.teamListingsEnabledLayout.setOnClickListener { viewModel.toggleTeamListingEnabled() }

        // Setting isChecked from the observer also fires this listener; the comparison stops a
        // programmatic change from calling toggle and flipping the value back.
        binding.useOldListingListFeedbackSwitch.setOnCheckedChangeListener { _, toggleOn ->
            if (toggleOn != viewModel.useSmallListingList.value) viewModel.toggleUseOldListingListFeedbackSwitch()
        }

        // Observers registered below still get the current LiveData value, so they may be attached
        // after initialize.
        viewModel.initialize()

        observeUseSmallListingList()
        observeDefaultDownPayment()
        observeListingStatusPickerSelection()

        return binding.root
    }

    private fun observeUseSmallListingList() {
        viewModel.useSmallListingList.observe(viewLifecycleOwner) {
            binding.useOldListingListFeedbackSwitch.isChecked = it
        }
    }

    private fun observeDefaultDownPayment() {
        viewModel.defaultDownPayment.observe(viewLifecycleOwner) {
            // Going through the string keeps the decimal text of the Double, so 0.1 becomes 0.1
            // rather than the long binary expansion BigDecimal(Double) would give.
            binding.defaultDownPaymentPercentEditText.setValue(BigDecimal(it.toString()))
        }
    }

    private fun observeListingStatusPickerSelection() {
        // The status picker returns its choice on this entry's saved state under
        // "selected_statuses"; if there is no current entry, nothing is observed.
        val newListingStatusesSelection = findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<List<ListingStatus>>("selected_statuses")

        newListingStatusesSelection?.observe(viewLifecycleOwner) { selection ->
            viewModel.updateMyListingDefaultStatuses(selection)
        }
    }

    override fun onResume() {
        super.onResume()

        UIUtil.setActionBarTitle(activity, getString(R.string.settings_preferences_title))
        UIUtil.getBaseAppCompatActivity(activity)?.logScreen(Screen.SettingsGeneral)
    }

    override fun onPause() {
        super.onPause()

        // Edits to the down payment field reach the view model only here, when the screen is
        // paused.
        viewModel.updateDefaultDownPayment(binding.defaultDownPaymentPercentEditText.value.toDouble())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(SCROLL_POSITION_SAVED_INSTANCE_KEY, binding.contentScrollView.scrollY)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // With no saved state, or a missing key, the view scrolls to the top (0).
        val scroll = savedInstanceState?.getInt(SCROLL_POSITION_SAVED_INSTANCE_KEY, 0) ?: 0
        binding.contentScrollView.scrollY = scroll
    }

    private fun showRememberLastMapSearchPicker() {
        // While the type is still null the tap does nothing, because the dialog needs a starting
        // value.
        viewModel.rememberLastMapSearchType.value?.let { rememberLastSearchType ->
            RememberLastSearchPickerDialogFragment.newInstance(rememberLastSearchType) {
                viewModel.updateRememberLastMapSearchType(it)
            }.show(childFragmentManager, RememberLastSearchPickerDialogFragment::class.java.simpleName)
        }
    }

    private fun showMyListingStatusPicker(initialSelections: List<ListingStatus>) {
        // Statuses travel as an array of their keys, since that is the form the navigation
        // argument takes.
        findNavController().navigate(
            PreferencesFragmentDirections
                .actionPreferencesFragmentToListingStatusPickerContainerFragment(initialSelections.toKeys().toTypedArray())
        )
    }

    private fun showSortFilterPicker(defaultListingSortFilter: DefaultListingSortFilter) {
        ListingSortFilterPickerDialog
            .newInstance(
                defaultListingSortFilter.searchMode,
                defaultListingSortFilter.sortFilter,
                FavoriteStatusType.SUGGESTED
            )
            .apply {
                // The row's search mode is kept and only the confirmed sort filter replaces the
                // old one.
                setOnSelectionConfirmed { sortFilterSelection ->
                    viewModel.updateDefaultFilter(
                        DefaultListingSortFilter(
                            defaultListingSortFilter.searchMode,
                            sortFilterSelection
                        )
                    )
                }
            }
            .show(childFragmentManager, ListingSortFilterPickerDialog::class.java.simpleName)
    }
}
