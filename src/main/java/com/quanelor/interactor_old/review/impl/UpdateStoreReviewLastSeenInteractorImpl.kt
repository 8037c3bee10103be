/*
 * Refreshes the stored last-seen value through the local data source that
 * IsStoreReviewFlowEnabledInteractorImpl reads to enforce its pause.
 */
package com.quanelor.interactor_old.review.impl

import com.quanelor.interactor_old.datasource.local.review.StoreReviewLastSeenLocalDataSource
import com.quanelor.interactor_old.review.UpdateStoreReviewLastSeenInteractor

class UpdateStoreReviewLastSeenInteractorImpl(
    private val storeReviewLastSeenLocalDataSource: StoreReviewLastSeenLocalDataSource,
) : UpdateStoreReviewLastSeenInteractor {
    override fun execute() {
        storeReviewLastSeenLocalDataSource.update()
    }
}
