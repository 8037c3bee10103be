/*
 * Contract deciding, for each TrackerKey event, whether the store review flow runs.
 */
package com.quanelor.interactor_old.review

import com.quanelor.data.tracker.TrackerKey

interface IsStoreReviewFlowEnabledInteractor {

  fun execute(event: TrackerKey): Boolean
}
