package com.quanelor.logger.interactor.datacollection.commonimpl

import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.logger.interactor.datacollection.IsAnalyticsCollectionEnabledInteractor

/**
 * Apps without a consent platform collect whenever the application is active.
 */
internal class IsAnalyticsCollectionEnabledInteractorImpl(
	private val isApplicationActiveInteractor: IsApplicationActiveInteractor,
) : IsAnalyticsCollectionEnabledInteractor {

	override fun execute(): Boolean = isApplicationActiveInteractor.execute()
}
