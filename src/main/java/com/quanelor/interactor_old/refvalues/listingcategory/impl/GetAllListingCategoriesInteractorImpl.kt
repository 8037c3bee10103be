/*
 * Delegates straight to CategoriesLocalDataSource.getAllListingCategories. The list's contents and
 * order are whatever that source returns, because nothing is filtered, sorted or cached here.
 */
package com.quanelor.interactor_old.refvalues.listingcategory.impl

import com.quanelor.data.listing.listingcategory.ListingCategory
import com.quanelor.interactor_old.datasource.local.refvalues.CategoriesLocalDataSource
import com.quanelor.interactor_old.refvalues.listingcategory.GetAllListingCategoriesInteractor

class GetAllListingCategoriesInteractorImpl(
  private val categoriesLocalDataSource: CategoriesLocalDataSource
) : GetAllListingCategoriesInteractor {

  override fun execute(): List<ListingCategory> =
    categoriesLocalDataSource.getAllListingCategories()
}
