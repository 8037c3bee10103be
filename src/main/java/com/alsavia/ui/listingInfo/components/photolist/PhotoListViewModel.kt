package com.alsavia.ui.listingInfo.components.photolist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanelor.data.listing.ListingSummary

/**
 * Holds the photo selected in the listing photos, shared by the photo pager and the thumbnails
 * (both scoped to the same ListingInfoFragment).
 */
class PhotoListViewModel : ViewModel() {

    private var listingId: String? = null

    private val _photoIndex = MutableLiveData<Int>()
    val photoIndex: LiveData<Int> = _photoIndex

    /**
     * Starts a listing at its first photo; the same listing keeps its selected photo.
     */
    fun initPhotoList(listingSummary: ListingSummary) {
        if (listingId != listingSummary.id) {
            listingId = listingSummary.id
            _photoIndex.value = 0
        }
    }

    fun selectPhoto(index: Int) {
        if (_photoIndex.value != index) {
            _photoIndex.value = index
        }
    }

    fun currentPhotoIndex(): Int = _photoIndex.value ?: 0
}
