/*
 * Contract that maps one ListingCategoryKey to a ListingCategory; the return type is non-null, so
 * callers never receive an absent result.
 */
package com.quanelor.interactor_old.refvalues.listingcategory

import com.quanelor.data.listing.listingcategory.ListingCategory
import com.quanelor.data.listing.listingcategory.ListingCategoryKey

interface GetListingCategoryInteractor {
  fun execute(key: ListingCategoryKey): ListingCategory
}
