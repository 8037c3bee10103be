/*
 * Resolves a key through CategoriesLocalDataSource.getListingCategory and passes the result on
 * unchanged. This class adds no check, so the source alone decides what happens for a key it does
 * not know.
 */
package com.quanelor.interactor_old.refvalues.listingcategory.impl

import com.quanelor.data.listing.listingcategory.ListingCategory
import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.interactor_old.datasource.local.refvalues.CategoriesLocalDataSource
import com.quanelor.interactor_old.refvalues.listingcategory.GetListingCategoryInteractor

class GetListingCategoryInteractorImpl(
  private val categoriesLocalDataSource: CategoriesLocalDataSource
) : GetListingCategoryInteractor {

  override fun execute(key: ListingCategoryKey): ListingCategory =
    categoriesLocalDataSource.getListingCategory(key)
}
