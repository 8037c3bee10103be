/*
 * Returns the default keys from CategoriesLocalDataSource.getDefaults unchanged. Callers get keys,
 * not full categories, and can resolve each key through GetListingCategoryInteractor.
 */
package com.quanelor.interactor_old.refvalues.listingcategory.impl

import com.quanelor.data.listing.listingcategory.ListingCategoryKey
import com.quanelor.interactor_old.datasource.local.refvalues.CategoriesLocalDataSource
import com.quanelor.interactor_old.refvalues.listingcategory.GetDefaultListingCategoriesInteractor

class GetDefaultListingCategoriesInteractorImpl(
  private val categoriesLocalDataSource: CategoriesLocalDataSource
) : GetDefaultListingCategoriesInteractor {

  override fun execute(): List<ListingCategoryKey> =
    categoriesLocalDataSource.getDefaults()
}
