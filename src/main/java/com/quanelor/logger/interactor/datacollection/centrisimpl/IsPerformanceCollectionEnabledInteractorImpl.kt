/*
 * Allows performance collection when STORE_ACCESS_INFORMATION and MEASURE_CONTENT_PERFORMANCE are
 * consented, GOOGLE vendor consent is given, and the application is active.
 */
package com.quanelor.logger.interactor.datacollection.centrisimpl

import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.logger.data.didomi.DidomiPurpose
import com.quanelor.logger.data.didomi.DidomiVendor
import com.quanelor.logger.datasource.remote.didomi.DidomiRemoteDataSource
import com.quanelor.logger.interactor.datacollection.IsPerformanceCollectionEnabledInteractor

internal class IsPerformanceCollectionEnabledInteractorImpl(
	private val didomiRemoteDataSource: DidomiRemoteDataSource,
	private val isApplicationActiveInteractor: IsApplicationActiveInteractor,
) : IsPerformanceCollectionEnabledInteractor {

	/**
	 * Consent is evaluated first, and the application-active interactor is called only if it
	 * passes.
	 */
	override fun execute(): Boolean = isDidomiCollectionEnabled() && isApplicationActiveInteractor.execute()

	/**
	 * MEASURE_CONTENT_PERFORMANCE replaces the DEVELOP_IMPROVE_PRODUCT purpose that the analytics
	 * and crash interactors require.
	 */
	private fun isDidomiCollectionEnabled() = didomiRemoteDataSource.isPurposeEnabled(DidomiPurpose.STORE_ACCESS_INFORMATION) &&
		didomiRemoteDataSource.isPurposeEnabled(DidomiPurpose.MEASURE_CONTENT_PERFORMANCE) &&
		didomiRemoteDataSource.isVendorEnabled(DidomiVendor.GOOGLE)
}
