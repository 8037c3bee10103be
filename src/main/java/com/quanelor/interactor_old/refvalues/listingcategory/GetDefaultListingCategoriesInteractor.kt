/*
 * Contract that returns a list of ListingCategoryKey values with no arguments.
 */
package com.quanelor.interactor_old.refvalues.listingcategory

import com.quanelor.data.listing.listingcategory.ListingCategoryKey

interface GetDefaultListingCategoriesInteractor {
  fun execute(): List<ListingCategoryKey>
}
