/*
 * Contract that returns a list of ListingCategory values with no arguments.
 */
package com.quanelor.interactor_old.refvalues.listingcategory

import com.quanelor.data.listing.listingcategory.ListingCategory

interface GetAllListingCategoriesInteractor {
  fun execute(): List<ListingCategory>
}
