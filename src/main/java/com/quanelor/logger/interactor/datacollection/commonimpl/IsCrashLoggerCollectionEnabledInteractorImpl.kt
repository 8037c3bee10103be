package com.quanelor.logger.interactor.datacollection.commonimpl

import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.logger.interactor.datacollection.IsCrashLoggerCollectionEnabledInteractor

/**
 * Apps without a consent platform collect whenever the application is active.
 */
internal class IsCrashLoggerCollectionEnabledInteractorImpl(
	private val isApplicationActiveInteractor: IsApplicationActiveInteractor,
) : IsCrashLoggerCollectionEnabledInteractor {

	override fun execute(): Boolean = isApplicationActiveInteractor.execute()
}
