package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsavia.repository.ListingRepository
import com.alsavia.repository.OpenHouseRepository

/**
 * Every requested class gets an OpenHouseListViewModel for the open houses of [listingId].
 */
class OpenHouseListViewModelFactory(private val listingId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OpenHouseListViewModel(listingId, ListingRepository(), OpenHouseRepository()) as T
    }
}
