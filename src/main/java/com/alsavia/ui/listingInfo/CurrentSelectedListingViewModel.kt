/*
 * Holds the listing chosen in the UI as LiveData that observers can watch. Selecting posts the
 * summary, and unselecting posts null.
 */
package com.alsavia.ui.listingInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanelor.data.listing.ListingSummary

class CurrentSelectedListingViewModel : ViewModel() {
    private val _selectedListing = MutableLiveData<ListingSummary?>(null)
    val selectedListing: LiveData<ListingSummary?>
        get() = _selectedListing

    fun selectListing(listing: ListingSummary) {
        // Skips posting when a listing with the same id is already selected, so observers are not
        // notified again.
        if (_selectedListing.value != null && _selectedListing.value?.id == listing.id) return
        _selectedListing.postValue(listing)
    }

    fun unselectListing() {
        _selectedListing.postValue(null)
    }
}
