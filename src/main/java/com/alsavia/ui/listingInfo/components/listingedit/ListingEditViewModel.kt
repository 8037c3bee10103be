/*
 * Runs the two repository calls behind listing editing for the listing id in the config: reloading
 * the listing detail and saving one edited field. Each call sets the loading flag on entry and
 * clears it on both success and failure. Failures go to the error value, and the caller's callback
 * runs only on success.
 */
package com.alsavia.ui.listingInfo.components.listingedit

import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.FetchDataError
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.common.BaseViewModel

class ListingEditViewModel(
    private val listingEditConfig: ListingEditConfig,
    private val listingRepository: ListingRepository
) : BaseViewModel() {

    /**
     * Loads the current detail so the caller can use its version for a later save; on failure the
     * callback is never called.
     */
    fun refreshListingVersion(listingUpdatedCallback:(ListingDetail) -> Unit){
        _loading.postValue(true)
        listingRepository.loadListingDetail(listingEditConfig.listingId, success = {
            _loading.postValue(false)
            listingUpdatedCallback(it)
        }, error = { error: FetchDataError ->
            _error.postValue(error)
            _loading.postValue(false)
        })
    }

    /**
     * Sends the field key, value and listing version together; success runs only after the
     * repository confirms the update.
     */
    fun saveEditedValue(fieldValue:Any, listingVersion:String, fieldKey:String, success: (() -> Unit)){
        _loading.postValue(true)
        listingRepository.updateListing(
            listingEditConfig.listingId,
            listingVersion, fieldKey, fieldValue,
            success = {
                _loading.postValue(false)
                success()
            },
            error = { error: FetchDataError ->
                _loading.postValue(false)
                _error.postValue(error)
            }
        )
    }

}
