/*
 * Contract that records the store review as last seen; it takes and returns nothing.
 */
package com.quanelor.interactor_old.review

interface UpdateStoreReviewLastSeenInteractor {
  fun execute()
}
