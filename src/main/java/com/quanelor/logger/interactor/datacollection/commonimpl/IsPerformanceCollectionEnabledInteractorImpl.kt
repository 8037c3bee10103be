package com.quanelor.logger.interactor.datacollection.commonimpl

import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.logger.interactor.datacollection.IsPerformanceCollectionEnabledInteractor

/**
 * Apps without a consent platform collect whenever the application is active.
 */
internal class IsPerformanceCollectionEnabledInteractorImpl(
	private val isApplicationActiveInteractor: IsApplicationActiveInteractor,
) : IsPerformanceCollectionEnabledInteractor {

	override fun execute(): Boolean = isApplicationActiveInteractor.execute()
}
