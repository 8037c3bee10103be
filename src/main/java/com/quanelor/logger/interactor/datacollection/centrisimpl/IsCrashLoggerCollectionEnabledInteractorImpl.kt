/*
 * Allows crash logger collection when the STORE_ACCESS_INFORMATION and DEVELOP_IMPROVE_PRODUCT
 * purposes and the GOOGLE vendor are all consented and the application is active, which is the
 * same rule the analytics interactor applies.
 */
package com.quanelor.logger.interactor.datacollection.centrisimpl

import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.logger.data.didomi.DidomiPurpose
import com.quanelor.logger.data.didomi.DidomiVendor
import com.quanelor.logger.datasource.remote.didomi.DidomiRemoteDataSource
import com.quanelor.logger.interactor.datacollection.IsCrashLoggerCollectionEnabledInteractor

internal class IsCrashLoggerCollectionEnabledInteractorImpl(
	private val didomiRemoteDataSource: DidomiRemoteDataSource,
	private val isApplicationActiveInteractor: IsApplicationActiveInteractor,
) : IsCrashLoggerCollectionEnabledInteractor {

	/**
	 * Because of short-circuiting, isApplicationActiveInteractor is not queried when any consent
	 * check fails.
	 */
	override fun execute(): Boolean = isDidomiCollectionEnabled() && isApplicationActiveInteractor.execute()

	/**
	 * This reuses the analytics condition exactly, so changing one rule does not change the other.
	 */
	private fun isDidomiCollectionEnabled() = didomiRemoteDataSource.isPurposeEnabled(DidomiPurpose.STORE_ACCESS_INFORMATION) &&
		didomiRemoteDataSource.isPurposeEnabled(DidomiPurpose.DEVELOP_IMPROVE_PRODUCT) &&
		didomiRemoteDataSource.isVendorEnabled(DidomiVendor.GOOGLE)
}
