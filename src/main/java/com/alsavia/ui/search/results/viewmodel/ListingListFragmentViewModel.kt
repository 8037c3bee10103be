/*
 * Builds share content for selected listings. Each method sends only the listing ids to the share
 * repository. On success it posts the returned subject and content as a one-shot event. On failure
 * it posts the error to the inherited error stream.
 */
package com.alsavia.ui.search.results.viewmodel

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.FetchDataError
import com.alsavia.data.ShareListingData
import com.alsavia.repository.ShareListingRepository
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.common.SingleLiveEvent

class ListingListFragmentViewModel(
    private val shareListingRepository: ShareListingRepository,
) : BaseViewModel() {
    /**
     * Fires once per successful request for email content.
     */
    private val _listingPublicEmail: SingleLiveEvent<ShareListingData> = SingleLiveEvent()
    val listingPublicEmail: SingleLiveEvent<ShareListingData> get() = _listingPublicEmail

    /**
     * Shared by the public and the agent SMS requests, so one observer handles both.
     */
    private val _shareSmsListingData: SingleLiveEvent<ShareListingData> = SingleLiveEvent()
    val shareSmsListingData: SingleLiveEvent<ShareListingData> get() = _shareSmsListingData

    /**
     * Asks for email content. Only the listing ids go to the repository, in list order.
     */
    fun sendGetListingPublicEmail(listings: List<ListingSummary>) {
        shareListingRepository.getEmailContentForClientAppListing(
            listings.map { it.id },
            success = { subject, content -> _listingPublicEmail.postValue(ShareListingData(subject, content)) },
            error = { error: FetchDataError -> _error.postValue(error) }
        )
    }

    /**
     * Asks for SMS content for the public listing.
     */
    fun sendGetListingPublicSMS(listings: List<ListingSummary>) {
        shareListingRepository.getSmsContentForClientAppListing(
            listings.map { it.id },
            success = { subject, content -> _shareSmsListingData.postValue(ShareListingData(subject, content)) },
            error = { error: FetchDataError -> _error.postValue(error) }
        )
    }

    /**
     * The agent SMS request differs from the public one only by passing the language to the
     * repository.
     */
    fun sendGetListingAgentSMS(listings: List<ListingSummary>, language: String) {
        shareListingRepository.getSmsContentForAgentAppListing(
            listings.map { it.id },
            language,
            success = { subject, content -> _shareSmsListingData.postValue(ShareListingData(subject, content)) },
            error = { error: FetchDataError -> _error.postValue(error) }
        )
    }

}
