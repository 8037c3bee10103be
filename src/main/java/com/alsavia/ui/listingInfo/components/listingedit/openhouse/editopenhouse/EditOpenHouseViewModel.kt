/*
 * Drives the screen that edits one open house of a listing. It builds the selectable dates from a
 * start day that can reach back to the edited open house's own day, and it supplies time slots for
 * a chosen start. It sends the edited open house to the repository as an add or an update.
 * _loading and _error come from BaseViewModel, and the enable state combines loading with the
 * changed flag that validateDataChanged keeps current. Repository callbacks clear loading before
 * posting the success flag or the error.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.core_old.toJavaDate
import com.quanelor.data.listing.openhouse.OpenHouse
import com.quanelor.data.FetchDataError
import com.alsavia.data.TimeSlot
import com.alsavia.data.usecases.openhouse.PublishOpenHouseValidator
import com.alsavia.repository.OpenHouseRepository
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.common.SingleLiveEvent
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.datepicker.OpenHouseDateGenerator
import com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse.timepicker.OpenHouseTimeGenerator
import com.alsavia.ui.utils.DateUtil
import java.util.Date

class EditOpenHouseViewModel(
    val listingId: String,
    val listingVersion: String,
    private val initialOpenHouse: OpenHouse,
    private val repository: OpenHouseRepository,
    private val publishOpenHouseValidator: PublishOpenHouseValidator
) : BaseViewModel() {
    /**
     * postValue sets the value later on the main thread, so .value stays null at first; the
     * mediator's == true checks count that null as unchanged.
     */
    private val _isDataChanged: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        postValue(false)
    }
    /**
     * True only while nothing is loading and the data has changed; both sources are combined.
     */
    val openHouseEnabledState: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Each source reads the other's current value, so a change to either recomputes the whole
        // result; loading false with changed true gives true.
        addSource(_loading) { postValue(it != true && _isDataChanged.value == true) }
        addSource(_isDataChanged) { postValue(_loading.value != true && it == true) }
    }
    private val _dateList: MutableLiveData<List<Date>> = MutableLiveData()
    val dateList: LiveData<List<Date>> get() = _dateList
    private val _timeList: MutableLiveData<List<TimeSlot>> = MutableLiveData()
    val timeList: LiveData<List<TimeSlot>> get() = _timeList
    private val _newOpenHouseCreated = SingleLiveEvent<Boolean>()
    val newOpenHouseCreated: SingleLiveEvent<Boolean> = _newOpenHouseCreated
    private val _openHouseUpdated = SingleLiveEvent<Boolean>()
    val openHouseUpdated: SingleLiveEvent<Boolean> = _openHouseUpdated

    fun loadDates() {
        _loading.postValue(true)
        // The list runs from getAvailabilitiesStartDate to the end of that month, so an edited
        // open house on an earlier day stays selectable.
        _dateList.postValue(OpenHouseDateGenerator.getRemainingDatesInMonth(getAvailabilitiesStartDate()))
        _loading.postValue(false)
    }

    fun loadTimes(startDateAndTime: Date) {
        _timeList.postValue(OpenHouseTimeGenerator.getTimeSlotForSelectedDateAndTime(startDateAndTime))
    }

    // Today, or the edited open house's day if that is earlier
    private fun getAvailabilitiesStartDate(): Date {
        var minParsedAvailability = DateUtil.removeTime(Date())
        // Only a non-empty open house can pull the start back; for example, today the 15th and an
        // open house on the 10th make the list start on the 10th.
        if (!initialOpenHouse.isEmpty) {
            val editedAvailability = DateUtil.removeTime(initialOpenHouse.startTime.toJavaDate())
            if (editedAvailability < minParsedAvailability) {
                minParsedAvailability = editedAvailability
            }
        }
        return minParsedAvailability
    }

    fun publishChanges(openHouse: OpenHouse) {
        // An empty or whitespace-only id marks a new open house, so it is added; any other id is
        // updated under that id.
        if (openHouse.id.isBlank()) {
            addOpenHouse(openHouse)
        } else {
            updateOpenHouse(openHouse)
        }
    }

    private fun addOpenHouse(openHouse: OpenHouse) {
        _loading.postValue(true)
        // Both callbacks clear loading before posting their result, so the enable state can
        // recover after a success or a failure.
        repository.addOpenHouse(listingId, listingVersion, openHouse, {
            _loading.postValue(false)
            _newOpenHouseCreated.postValue(true)
        }, { error: FetchDataError ->
            _loading.postValue(false)
            _error.postValue(error)
        })
    }

    private fun updateOpenHouse(openHouse: OpenHouse) {
        _loading.postValue(true)
        repository.updateOpenHouse(listingId, listingVersion, openHouse, {
            _loading.postValue(false)
            _openHouseUpdated.postValue(true)
        }, { error: FetchDataError ->
            _loading.postValue(false)
            _error.postValue(error)
        })
    }

    /**
     * A null current value resets the changed flag to false, which keeps publishing disabled.
     */
    fun validateDataChanged(currentValue: OpenHouse?) {
        if (currentValue != null) {
            _isDataChanged.postValue(publishOpenHouseValidator.isDataChanged(initialOpenHouse, currentValue))
        } else {
            _isDataChanged.postValue(false)
        }
    }
}
