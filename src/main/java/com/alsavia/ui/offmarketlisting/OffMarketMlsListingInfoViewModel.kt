/*
 * Loads listings by MLS number through ListingRepository, posts them as ListingSummary items, and
 * derives one photo URL from the first listing's first photo. An empty number list returns at once
 * and leaves both LiveData at their initial empty values.
 */
package com.alsavia.ui.offmarketlisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quanelor.data.listing.ListingSummary
import com.quanelor.interactor.url.AbsoluteUrlMapper
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.extensionfunctions.toListingSummaries

class OffMarketMlsListingInfoViewModel(
    private val repository: ListingRepository,
    private val absoluteUrlMapper: AbsoluteUrlMapper
) : BaseViewModelZ() {

    private val _listings = MutableLiveData<List<ListingSummary>>(emptyList())
    private val _photo = MutableLiveData<String>("")

    val listings: LiveData<List<ListingSummary>>
        get() = _listings

    val photo: LiveData<String>
        get() = _photo

    fun setMlsListingNumbers(mlsListingNumbers: List<String>) {
        if (mlsListingNumbers.isEmpty()) return
        loadListings(mlsListingNumbers)
    }

    private fun loadListings(mlsNumbers: List<String>) {
        repository.loadListingsFromMlsNumber(mlsNumbers, {
            val result = it.toListingSummaries()
            _listings.postValue(result)
            updatePhoto(result)
        }, {})
    }


    private fun updatePhoto(listings: List<ListingSummary>) {
        // With no listing or no photo, photo keeps its previous value, which is the empty string
        // until a photo has been posted.
        if (listings.isEmpty() || listings.first().photos.isEmpty()) {
            return
        }

        val photoUrl = listings.first().photos.first()
        // absoluteUrlMapper converts the photo's url before it is posted.
        _photo.postValue(absoluteUrlMapper.toDataUrl(photoUrl.url))
    }
}
