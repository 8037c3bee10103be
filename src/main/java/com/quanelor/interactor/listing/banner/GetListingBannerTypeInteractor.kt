/*
 * Contract for choosing which banner type a listing summary should show.
 */
package com.quanelor.interactor.listing.banner

import com.quanelor.data.listing.ListingBannerType
import com.quanelor.data.listing.ListingSummary

interface GetListingBannerTypeInteractor {
    fun execute(listing: ListingSummary): ListingBannerType
}
