/*
 * Contract that gives optional status label text for one listing summary.
 */
package com.quanelor.interactor_old.listing.listingstatus

import com.quanelor.data.listing.ListingSummary

interface GetListingStatusLabelInteractor {

    fun execute(listing: ListingSummary): String?
}
