/*
 * Shows a dialog with two NumberPickers, one for the sort field and one for its direction, and
 * passes the chosen ListingSortFilter to a callback when OK is pressed. newInstance stores the
 * inputs in the arguments bundle, and onCreateDialog reads them back. It loads the field labels
 * from an interactor resolved through Koin, fills the field picker, then either restores the given
 * selection or builds the direction picker for the field currently shown. Changing the field
 * rebuilds the direction picker and resets it to a default direction. setOnSelectionConfirmed must
 * be called before OK is pressed, and direction labels are fetched again on every rebuild and at
 * confirmation.
 */
package com.alsavia.ui.search.results

import android.os.Bundle
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor_old.sortfilter.GetAllListingSortFilterDirectionLabelsInteractor
import com.quanelor.interactor_old.sortfilter.GetAllListingSortFilterLabelsInteractor
import com.alsavia.R
import com.alsavia.databinding.SearchResultsSortFilterPickerDialogBinding
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.getKoin

/**
 * Both pickers are positional: each picker value is an index into the label list it was filled
 * from.
 */
class ListingSortFilterPickerDialog: DialogFragment() {
    companion object {
        private const val SELECTED_SORT_FILTER = "selected_sort_filter"
        private const val SEARCH_MODE = "search_mode"
        private const val FAVORITE_STATUS_TYPE = "favorite_status_type"

        /**
         * selectedSortFilter is stored even when null, but favoriteStatusType is stored only when
         * non-null, because initSortFilters uses the presence of that key to choose which execute
         * overload to call.
         */
        @JvmStatic
        fun newInstance(searchMode: SearchMode, selectedSortFilter: ListingSortFilter?, favoriteStatusType: FavoriteStatusType?): ListingSortFilterPickerDialog {
            val listingSortFilterPickerDialog = ListingSortFilterPickerDialog()
            val args = Bundle()

            args.putSerializable(SELECTED_SORT_FILTER, selectedSortFilter)
            args.putSerializable(SEARCH_MODE, searchMode)
            if (favoriteStatusType != null) {
                args.putSerializable(FAVORITE_STATUS_TYPE, favoriteStatusType)
            }
            listingSortFilterPickerDialog.arguments = args

            return listingSortFilterPickerDialog
        }
    }

    /**
     * Not kept in the arguments bundle; if OK is pressed before setOnSelectionConfirmed has run,
     * reading this lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var onConfirmSelection: (selected: ListingSortFilter) -> Unit

    //The View Binding
    private lateinit var binding: SearchResultsSortFilterPickerDialogBinding

    /**
     * Order matches the field picker's positions, so the picker value n maps to sortFilters[n].
     */
    private lateinit var sortFilters: List<ListingSortFilterLabel>

    /**
     * newVal is a field index because the picker's range starts at 0 and its labels come from
     * sortFilters in order; rebuilding the direction picker also drops any direction the user had
     * picked.
     */
    private val sortFilterPickerOnValueChangedListener =
        NumberPicker.OnValueChangeListener { _, _, newVal ->
            initSortFilterDirectionPicker(sortFilters[newVal].listingSortFilterType)
        }

    /**
     * initSortFilters must run before initSortFilterPicker and initSelection, since both read
     * sortFilters.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        //First we get the Layout
        binding = SearchResultsSortFilterPickerDialogBinding.inflate(layoutInflater)

        initSortFilters()

        initSortFilterPicker()

        // Cast to a nullable type, so a missing or null argument takes the default path in
        // initSelection.
        val selectedSortFilter = arguments?.getSerializable(SELECTED_SORT_FILTER) as ListingSortFilter?
        initSelection(selectedSortFilter)

        //Dialog config is done in this single chained instruction
        return  MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.listings_sort_dialog_title)
            .setView(binding.root) //add the prepared layout

            //accept the dialog if the button is pressed
            .setPositiveButton(R.string.common_ok) { dialogInterface, _ ->
                val selection = getSelection()

                //call the callback to forward the selected value
                onConfirmSelection.invoke(selection)

                //dismiss the dialog
                dialogInterface.dismiss()
            }

            //Cancel Dialog
            .setNegativeButton(R.string.common_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.create() //Finally create()
    }

    private fun initSortFilters() {
        // Cast to a non-null type, so this throws if the search mode argument is missing.
        val searchMode = arguments?.getSerializable(SEARCH_MODE) as SearchMode

        val getAllListingSortFilterLabels =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<GetAllListingSortFilterLabelsInteractor>() }

        // Key presence, not a null value, selects the overload that also filters by favorite
        // status.
        sortFilters = if (arguments?.containsKey(FAVORITE_STATUS_TYPE) == true) {
            val favoriteStatusType = arguments?.getSerializable(FAVORITE_STATUS_TYPE) as FavoriteStatusType
            getAllListingSortFilterLabels.value.execute(searchMode, favoriteStatusType)
        } else {
            getAllListingSortFilterLabels.value.execute(searchMode)
        }
    }

    fun setOnSelectionConfirmed(confirmCallback: (selected: ListingSortFilter) -> Unit) {
        onConfirmSelection = confirmCallback
    }

    /**
     * With an empty list the field picker is left unconfigured.
     */
    private fun initSortFilterPicker() {
        if (sortFilters.isNotEmpty()) {
            val displayedSortFilters: Array<String> = sortFilters.map { it.label }.toTypedArray()
            binding.sortFilterPicker.apply {
                minValue = 0
                // For example, three labels give the range 0..2, one position per label.
                maxValue = displayedSortFilters.size - 1
                displayedValues = displayedSortFilters
                wrapSelectorWheel = false
                // Keeps the picker out of the parent's state save and restore pass while it still
                // saves its own state.
                setSaveFromParentEnabled(false)
                isSaveEnabled = true
                // Stops the picker's inner text field from taking focus, so values are chosen by
                // scrolling.
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                setOnValueChangedListener(sortFilterPickerOnValueChangedListener)
            }
            val brandingColorProvider =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<BrandingColorProvider>() }
            UIUtil.setDividerColor(binding.sortFilterPicker, brandingColorProvider.value.getAccentColor())
        }
    }

    private fun initSelection(listingSortFilter: ListingSortFilter?) {
        // Order matters: set the field, build its direction picker (which selects the default),
        // then replace that default with the stored direction.
        if (listingSortFilter != null) {
            val sortFilterType = listingSortFilter.sortFilterType
            initSortFilterSelection(listingSortFilter.sortFilterType)
            initSortFilterDirectionPicker(sortFilterType)
            initSortFilterDirectionSelection(listingSortFilter)
        } else {
            // Without a stored filter the field picker is still at its initial position, so
            // directions are built for that label's type.
            initSortFilterDirectionPicker(sortFilters[binding.sortFilterPicker.value].listingSortFilterType)
        }
    }

    private fun initSortFilterSelection(selectedListingSortFilterType: ListingSortFilterType) {
        // If the stored type is not among the labels, the field picker keeps its current position.
        val sortFilterLabel = sortFilters.firstOrNull { it.listingSortFilterType == selectedListingSortFilterType }

        if (sortFilterLabel != null) {
            binding.sortFilterPicker.value = sortFilters.indexOf(sortFilterLabel)
        }
    }

    /**
     * Direction matching uses equality; if no label matches, the direction picker keeps its
     * current value.
     */
    private fun initSortFilterDirectionSelection(listingSortFilter: ListingSortFilter) {
        val sortFilterDirections  = getSortFilterDirections(listingSortFilter.sortFilterType)

        val sortFilterDirectionLabel = sortFilterDirections
            .firstOrNull { it.listingSortFilterDirection == listingSortFilter.direction }

        if (sortFilterDirectionLabel != null) {
            binding.sortFilterDirectionPicker.value = sortFilterDirections.indexOf(sortFilterDirectionLabel)
        }
    }

    private fun initSortFilterDirectionPicker(listingSortFilterType: ListingSortFilterType) {
        val sortFilterDirections = getSortFilterDirections(listingSortFilterType)
        val displayedSortFilterDirections: Array<String> = sortFilterDirections.map { it.label }.toTypedArray()

        binding.sortFilterDirectionPicker.apply {
            // Clearing displayedValues first prevents a mismatch between the old label array and
            // the new range while min and max are being changed.
            displayedValues = null
            minValue = 0
            maxValue = displayedSortFilterDirections.size - 1
            displayedValues = displayedSortFilterDirections
            wrapSelectorWheel = false
            setSaveFromParentEnabled(false)
            isSaveEnabled = true
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }

        val brandingColorProvider =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<BrandingColorProvider>() }
        UIUtil.setDividerColor(binding.sortFilterDirectionPicker, brandingColorProvider.value.getAccentColor())

        //Set the default selection
        val defaultSortFilterDirection = getDefaultSortFilterDirection(listingSortFilterType, sortFilterDirections)
        // Wraps the default in a temporary ListingSortFilter so the same lookup that restores a
        // stored direction can select it.
        initSortFilterDirectionSelection(ListingSortFilter(listingSortFilterType, defaultSortFilterDirection.listingSortFilterDirection))
    }

    /**
     * Resolves the interactor from Koin on each call and returns labels whose order defines the
     * direction picker's positions.
     */
    private fun getSortFilterDirections(listingSortFilterType: ListingSortFilterType): List<ListingSortFilterDirectionLabel> {
        return getKoin()
            .get<GetAllListingSortFilterDirectionLabelsInteractor>()
            .execute(listingSortFilterType)
    }

    /**
     * Return the default direction for the given type:
     * the descending direction for date types when available, otherwise the first direction
     */
    private fun getDefaultSortFilterDirection(listingSortFilterType: ListingSortFilterType,
                                              sortFilterDirections: List<ListingSortFilterDirectionLabel>): ListingSortFilterDirectionLabel {
        // For example, ListingDate with directions [Ascending, Descending] gives Descending at
        // index 1; a non-date type or a date type without Descending gives index 0.
        return if (listingSortFilterType.isSortFilterByDate()) {
            sortFilterDirections
                .firstOrNull {
                    it.listingSortFilterDirection is ListingSortFilterDirection.Descending
                } ?: sortFilterDirections[0]
        } else {
            sortFilterDirections[0]
        }
    }

    /**
     * Exactly these three field types count as date sorts for the default direction.
     */
    private fun ListingSortFilterType.isSortFilterByDate() = this is ListingSortFilterType.StatusChangeDate
            || this is ListingSortFilterType.ListingDate
            || this is ListingSortFilterType.FavoriteDate

    /**
     * Re-fetches the direction labels and reads the picker position against them, which relies on
     * the interactor returning them in the same order as when the picker was filled.
     */
    private fun getSelection(): ListingSortFilter {
        val listingSortFilterType =
            sortFilters[binding.sortFilterPicker.value]
                .listingSortFilterType
        val sortFilterDirections = getSortFilterDirections(listingSortFilterType)
        val listingSortFilterDirection = sortFilterDirections[binding.sortFilterDirectionPicker.value].listingSortFilterDirection
        return ListingSortFilter(listingSortFilterType, listingSortFilterDirection)
    }
}
