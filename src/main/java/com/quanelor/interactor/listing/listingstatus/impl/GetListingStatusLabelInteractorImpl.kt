/*
 * Picks the label shown for a listing's status: the status group's label when the listing has no
 * status or is a PAC listing in Canada, otherwise the status's own label.
 */
package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.common.localization.Country
import com.quanelor.data.listing.ListingSummary
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor_old.listing.listingstatus.GetListingStatusLabelInteractor

class GetListingStatusLabelInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
) : GetListingStatusLabelInteractor {
    override fun execute(listing: ListingSummary): String {
        // The empty check comes first, so the app config is read only when the listing has a
        // status.
        return if (listing.listingStatus.isEmpty() || isCanadianPac(listing)) {
            listing.listingStatusGroup.label
        } else {
            listing.listingStatus.label
        }
    }

    private fun isCanadianPac(
        listing: ListingSummary,
    ): Boolean {
        val country = getCurrentApplicationConfigInteractor.execute().country
        return country == Country.CANADA && listing.isPac()
    }
}
