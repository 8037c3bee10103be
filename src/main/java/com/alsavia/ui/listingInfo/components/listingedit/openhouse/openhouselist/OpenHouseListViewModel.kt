/*
 * Loads a listing's open houses through the listing repository and publishes the list, an empty
 * flag and a loading state as LiveData. Deleting goes through the open house repository and then
 * reloads the list. Each load stores the listing version, and the delete request sends it, so a
 * load must finish before a delete. isDirty records that a delete succeeded.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.data.listing.openhouse.OpenHouse
import com.alsavia.repository.ListingRepository
import com.alsavia.repository.OpenHouseRepository
import com.alsavia.ui.common.BaseViewModel

class OpenHouseListViewModel(
    val listingId: String,
    private val listingRepository: ListingRepository,
    private val openHouseRepository: OpenHouseRepository
) : BaseViewModel() {
    private var _listingVersion : String = ""
    val listingVersion : String get() = _listingVersion

    private val _openHouseList = MutableLiveData<List<OpenHouse>>()
    val openHouseList: LiveData<List<OpenHouse>> get() = _openHouseList
    private val _isEmpty = MutableLiveData<Boolean>()
    fun isEmpty() : LiveData<Boolean> = _isEmpty
    var isDirty : Boolean = false

    init {
        // Loading starts when the view model is built, so observers get data without calling
        // anything.
        performLoadOpenHouseSummaries()
    }

    private fun performLoadOpenHouseSummaries() {
        // postValue is used throughout because the repository callbacks may run off the main
        // thread.
        _loading.postValue(true)
        listingRepository.loadListingDetail(listingId, { listing ->
            _listingVersion = listing.version
            _openHouseList.postValue(listing.openHouses)
            // A null list also counts as empty.
            _isEmpty.postValue(listing.openHouses.isNullOrEmpty())
            _loading.postValue(false)
        }, {
            _loading.postValue(false)
            _error.postValue(it)
        })
    }

    fun loadOpenHousesSummary() {
        performLoadOpenHouseSummaries()
    }

    fun deleteOpenHouses(openHouseIds: List<String>) {
        // An empty id list sends no request and leaves the loading state unchanged.
        if (openHouseIds.isNotEmpty()) {
            _loading.postValue(true)
            openHouseRepository.deleteOpenHouse(listingId, listingVersion, openHouseIds, { _, _, _ ->
                isDirty = true
                performLoadOpenHouseSummaries()
            }, {
                _loading.postValue(false)
                _error.postValue(it)
            })
        }
    }
}
