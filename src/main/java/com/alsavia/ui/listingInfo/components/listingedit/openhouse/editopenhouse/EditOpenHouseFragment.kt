/*
 * Edits an existing open house, or creates one when no open house is passed in, from a type
 * spinner, a horizontal row of dates and a horizontal row of time slots. On first creation the
 * fragment asks the view model for dates. The date list arrives, a date is selected, and that
 * date's time slots are requested. When those slots arrive, the slots of the open house being
 * edited are selected again. Each change in type, date or time rebuilds an OpenHouse from the
 * widgets and sends it to the view model for validation, whose enabled state turns the publish
 * menu item on or off. A successful create or update marks the shared list view model dirty and
 * pops back.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.core_old.toJavaDate
import com.quanelor.core_old.toLocalDateTime
import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.data.listing.openhouse.OpenHouseType
import com.alsavia.R
import com.alsavia.databinding.ListingEditOpenHouseEditFragBinding
import com.alsavia.ui.common.component.HorizontalSpaceItemDecorator
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.common.OpenHouseTypeNamer
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.datepicker.DatePickerAdapter
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.timepicker.OpenHouseTimeGenerator
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.timepicker.TimePickerAdapter
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist.OpenHouseListViewModel
import com.alsavia.ui.utils.dialog.ErrorDialogs
import java.util.Date
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * Holds no editing state of its own: the current values are always read back from the spinner and
 * the two adapters when they are needed.
 */
class EditOpenHouseFragment : Fragment() {

    /**
     * Assigned in onCreateView, so every setup and observer method below must run after that.
     */
    private lateinit var binding: ListingEditOpenHouseEditFragBinding

    /**
     * Scoped to the activity, so it is the same instance the open house list screen uses; that is
     * how listingId, listingVersion and the dirty flag are shared between the screens.
     */
    private val openHouseListViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
        ).get(OpenHouseListViewModel::class.java)
    }

    /**
     * Built lazily, so args and the list view model are only read on first use, after the fragment
     * is attached. A missing open house argument yields a default OpenHouse, which is the create
     * case.
     */
    private val viewModel: EditOpenHouseViewModel by lazy {
        ViewModelProvider(
            this,
            EditOpenHouseViewModelFactory(
                listingId = openHouseListViewModel.listingId,
                listingVersion = openHouseListViewModel.listingVersion,
                openHouse = args.openHouse ?: OpenHouse(),
            ),
        ).get(EditOpenHouseViewModel::class.java)
    }

    /**
     * A null openHouse argument means a new open house is being created; most of the fallbacks
     * below depend on that.
     */
    private val args: EditOpenHouseFragmentArgs by prospectNavArgs()

    /**
     * Stays null until onCreateOptionsMenu runs, which can happen after the enabled-state observer
     * first fires.
     */
    private var saveMenuItem: MenuItem? = null

    private lateinit var timePickerAdapter: TimePickerAdapter
    /**
     * Kept as a field so scrollToSelection can scroll the time row after the selected slots are
     * bound.
     */
    private lateinit var timePickerLayoutManager: LinearLayoutManager
    private lateinit var datePickerAdapter: DatePickerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ListingEditOpenHouseEditFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called, so the publish item would not exist.
        setHasOptionsMenu(true)

        setupOpenHouseTypeSpinner()

        // The listener is attached after the adapter is set, so the spinner's first selection
        // callback already finds it in place.
        setupOpenHouseTypeSelectionChangeListener()

        setupDateRecyclerView()

        setupTimeRecyclerView()

        // Observers are registered before loadDates below, so the first date list the view model
        // posts is delivered to them.
        observeLoading()

        observeError()

        observeDateList()

        observeTimeList()

        observeNewOpenHouseCreated()

        observeOpenHouseUpdated()

        observePublishEnabled()

        // Only on first creation: after recreation the view model keeps its lists, and LiveData
        // delivers the latest value to the new observers, so dates are not requested a second
        // time.
        if (savedInstanceState == null) {
            // A new open house starts as PUBLIC.
            val openHouseType = args.openHouse?.type ?: OpenHouseType.PUBLIC

            bindOpenHouseTypeSelection(openHouseType)

            viewModel.loadDates()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.listing_edit_open_house_edit, menu)

        // Kept so observePublishEnabled can toggle the item. It may already hold a value from
        // before the menu existed.
        saveMenuItem = menu.findItem(R.id.menu_publish)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_publish -> {
                // Does nothing when no date or time slot is selected, because the current values
                // are then null.
                publishOpenHouseChanges()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /******************************************************************************************************
     * Setup
     ******************************************************************************************************/

    private fun setupOpenHouseTypeSpinner() {
        // Only the PUBLIC label is added, so the spinner shows a single entry.
        val openHouseTypeValues = mutableListOf<String>()

        openHouseTypeValues.add(
            OpenHouseTypeNamer.getOpenHouseTypeLabel(
                resources,
                OpenHouseType.PUBLIC,
            ),
        )

        val adapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                openHouseTypeValues.toTypedArray(),
            )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.openHouseTypeExposedDropdownMenu.adapter = adapter
    }

    private fun setupOpenHouseTypeSelectionChangeListener() {
        binding.openHouseTypeExposedDropdownMenu.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Any type change, including the spinner's own first selection, rebuilds the
                    // current values and revalidates them.
                    validateDataChanged()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Not that we care ...
                }
            }
    }

    private fun setupDateRecyclerView() {
        setupCommonRecyclerViewProperties(pRecyclerView = binding.selectDateRecyclerView)

        binding.selectDateRecyclerView.layoutManager =
            LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

        datePickerAdapter =
            DatePickerAdapter(
                dateList = emptyList(),
                callback = {
                    viewModel.loadTimes(it)
                    validateDataChanged()
                },
            )
        binding.selectDateRecyclerView.adapter = datePickerAdapter
    }

    private fun setupTimeRecyclerView() {
        setupCommonRecyclerViewProperties(pRecyclerView = binding.selectTimeRecyclerView)

        timePickerLayoutManager =
            LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        binding.selectTimeRecyclerView.layoutManager = timePickerLayoutManager

        timePickerAdapter =
            TimePickerAdapter(
                timeSlots = arrayListOf(),
                onTimeSelection = { validateDataChanged() },
            )
        binding.selectTimeRecyclerView.adapter = timePickerAdapter
    }

    private fun setupCommonRecyclerViewProperties(pRecyclerView: RecyclerView) {
        pRecyclerView.setHasFixedSize(true)

        // The 10 dp gap is turned into pixels for the current screen density and is used between
        // both dates and time slots.
        pRecyclerView.addItemDecoration(HorizontalSpaceItemDecorator(DATE_OR_TIME_SLOT_DIVIDER_SPACE_DP.getDpToPx()))
    }

    companion object {
        private const val DATE_OR_TIME_SLOT_DIVIDER_SPACE_DP = 10f
    }

    /******************************************************************************************************
     * UI binding
     ******************************************************************************************************/

    private fun bindOpenHouseTypeSelection(openHouseType: OpenHouseType) {
        // The spinner position is taken to be the type's position in OpenHouseType.entries, the
        // same mapping getSelectedOpenHouseType reads back.
        binding.openHouseTypeExposedDropdownMenu.setSelection(
            OpenHouseType.entries.indexOf(
                openHouseType,
            ),
        )
    }

    private fun bindSelectedDate(selectedDate: Date) {
        // Selects the date in the adapter and then asks for its time slots, so observeTimeList
        // fires next.
        datePickerAdapter.selectDate(selectedDate)
        viewModel.loadTimes(selectedDate)
    }

    private fun bindSelectedTimes(
        startDateTime: Date,
        endDateTime: Date,
    ) {
        // Converts the stored start and end to times of day and finds the matching slots among
        // those already in the adapter. It must therefore run after updateData.
        timePickerAdapter.selectTimeSlots(
            OpenHouseTimeGenerator.getSelectedTimeSlots(
                timePickerAdapter.getTimeSlots(),
                LocalTime(startDateTime),
                LocalTime(endDateTime),
            ),
        )
        scrollToSelection()
    }

    private fun scrollToSelection() {
        // Scrolls the time row so the selected slots are on screen, not left off to the side.
        val scrollPosition = timePickerAdapter.getSelectedItemScrollPosition()
        timePickerLayoutManager.scrollToPosition(scrollPosition)
    }

    /******************************************************************************************************
     * UI selection to OpenHouse translation
     ******************************************************************************************************/

    private fun getSelectedOpenHouseType(): OpenHouseType {
        val selectedItem = binding.openHouseTypeExposedDropdownMenu.selectedItemPosition
        // A negative position means nothing is selected; PUBLIC is used in that case.
        return if (selectedItem >= 0) {
            OpenHouseType.entries[selectedItem]
        } else {
            OpenHouseType.PUBLIC
        }
    }

    private fun getSelectedStartDateTime(): Date? {
        val selectedDate = datePickerAdapter.getSelectedDate()
        val selectedTimeSlot = timePickerAdapter.getSelectedTimeSlot()

        // Both a date and at least one slot are needed. Otherwise the result is null, which makes
        // the whole OpenHouse null.
        return if (selectedDate != null && selectedTimeSlot.isNotEmpty()) {
            // The start is the first selected slot's start time. With slots 10:00–10:30 and
            // 10:30–11:00 selected in that order, the start is 10:00 on the chosen date.
            mergeDateAndTime(selectedDate, selectedTimeSlot[0].startTime)
        } else {
            null
        }
    }

    private fun getSelectedEndDateTime(): Date? {
        val selectedDate = datePickerAdapter.getSelectedDate()
        val selectedTimeSlot = timePickerAdapter.getSelectedTimeSlot()

        return if (selectedDate != null && selectedTimeSlot.isNotEmpty()) {
            // The end is the last selected slot's end time; for the same two slots that gives
            // 11:00.
            mergeDateAndTime(selectedDate, selectedTimeSlot.last().endTime)
        } else {
            null
        }
    }

    private fun mergeDateAndTime(
        date: Date,
        time: LocalTime,
    ): Date {
        // Keeps the year, month and day of the date and replaces the time of day with all four
        // fields of the slot time. For example, a date at 00:00 merged with 14:30 gives that day
        // at 14:30:00.000.
        return LocalDateTime(date)
            .withTime(
                time.hourOfDay,
                time.minuteOfHour,
                time.secondOfMinute,
                time.millisOfSecond,
            ).toDate()
    }

    private fun publishOpenHouseChanges() {
        getCurrentOpenHouseValues()?.let { viewModel.publishChanges(it) }
    }

    /******************************************************************************************************
     * Data change validation
     ******************************************************************************************************/

    private fun getCurrentOpenHouseValues(): OpenHouse? {
        val selectedOpenHouseType = getSelectedOpenHouseType()
        val selectedStartDateTime = getSelectedStartDateTime()
        val selectedEndDateTime = getSelectedEndDateTime()

        // Null when either end is missing. Start and end come from the same date and slot lists,
        // so in practice they are null together.
        return if (selectedStartDateTime != null && selectedEndDateTime != null) {
            // Id, title, virtual visit URL and comments are copied unchanged from the open house
            // being edited, or left blank for a new one; only type, start and end come from the
            // widgets.
            OpenHouse(
                id = args.openHouse?.id ?: "",
                title = args.openHouse?.title ?: "",
                type = selectedOpenHouseType,
                startTime = selectedStartDateTime.toLocalDateTime(),
                endTime = selectedEndDateTime.toLocalDateTime(),
                virtualVisitUrl = args.openHouse?.virtualVisitUrl ?: "",
                comments = args.openHouse?.comments ?: "",
            )
        } else {
            null
        }
    }

    private fun validateDataChanged() {
        // The value may be null when the selection is incomplete, and the view model receives it
        // as is.
        viewModel.validateDataChanged(currentValue = getCurrentOpenHouseValues())
    }

    /******************************************************************************************************
     * Observers
     ******************************************************************************************************/

    private fun observeDateList() {
        viewModel.dateList.observe(viewLifecycleOwner) { dateList ->
            if (dateList != null) {
                // Null lists are ignored. The adapter is refreshed in full, then a date is
                // selected.
                datePickerAdapter.updateData(dateList)
                datePickerAdapter.notifyDataSetChanged()

                // The edited open house's start date is selected, or today for a new one. This
                // also triggers the time slot load for that date.
                bindSelectedDate(
                    selectedDate = args.openHouse?.startTime?.toJavaDate() ?: Date(),
                )
            }
        }
    }

    private fun observeTimeList() {
        viewModel.timeList.observe(viewLifecycleOwner) { timeList ->
            if (timeList != null) {
                timePickerAdapter.updateData(timeList)
                // The time card appears only once a time list has arrived.
                binding.selectTimeCardView.visibility = View.VISIBLE

                // Existing slots are reselected only when editing. A new open house starts with no
                // time selected.
                args.openHouse?.let { openHouse ->
                    bindSelectedTimes(
                        startDateTime = openHouse.startTime.toJavaDate(),
                        endDateTime = openHouse.endTime.toJavaDate(),
                    )
                }
            }
        }
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                ErrorDialogs.showErrorDialog(
                    error.code,
                    error.title,
                    error.message,
                )
            }
        }
    }

    private fun observeLoading() {
        viewModel.loading.observe(viewLifecycleOwner) {
            // Loading is checked against true and false explicitly, so a null value leaves the
            // progress bar as it is.
            if (it == true) {
                binding.progressBar.visibility = View.VISIBLE
            } else if (it == false) {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun observeNewOpenHouseCreated() {
        viewModel.newOpenHouseCreated.observe(viewLifecycleOwner) { newOpenHouseCreated ->
            if (newOpenHouseCreated) {
                // Tell the OpenHouseListViewModel we changed data so that it refresh the list
                // when we get back to it ...
                openHouseListViewModel.isDirty = true
                // ... (also refreshed the OpenHouseSummary since we just created a new open house)
                openHouseListViewModel.loadOpenHousesSummary()
                // The list screen reads isDirty when it is shown again; popping back returns to
                // it.
                findNavController().popBackStack()
            }
        }
    }

    private fun observeOpenHouseUpdated() {
        viewModel.openHouseUpdated.observe(viewLifecycleOwner) { openHouseUpdated ->
            if (openHouseUpdated) {
                // Tell the OpenHouseListViewModel we changed data so that it refresh the list
                // when we get back to it ...
                openHouseListViewModel.isDirty = true
                // ... (also refreshed the OpenHouseSummary since we just updated an open house)
                openHouseListViewModel.loadOpenHousesSummary()
                // Same handling as a create: the list and the summary are refreshed, then the
                // screen closes.
                findNavController().popBackStack()
            }
        }
    }

    private fun observePublishEnabled() {
        viewModel.openHouseEnabledState.observe(viewLifecycleOwner) { enabled ->
            saveMenuItem?.isEnabled = enabled == true
        }
    }
}
