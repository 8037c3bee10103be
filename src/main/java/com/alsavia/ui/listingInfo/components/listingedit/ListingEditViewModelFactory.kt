/*
 * Supplies ListingEditViewModel instances built from one ListingEditConfig and a new
 * ListingRepository.
 */
package com.alsavia.ui.listingInfo.components.listingedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsavia.repository.ListingRepository

/**
 * Every requested class gets a ListingEditViewModel for [listingEditConfig].
 */
class ListingEditViewModelFactory(private val listingEditConfig: ListingEditConfig) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the cast is unchecked, so callers must ask for
        // ListingEditViewModel.
        return ListingEditViewModel(listingEditConfig, ListingRepository()) as T
    }
}
