/*
 * Allows Facebook collection based on two purposes only, with no vendor consent check, and also
 * requires the application to be active.
 */
package com.quanelor.logger.interactor.datacollection.centrisimpl

import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.logger.data.didomi.DidomiPurpose
import com.quanelor.logger.datasource.remote.didomi.DidomiRemoteDataSource
import com.quanelor.logger.interactor.datacollection.IsFacebookCollectionEnabledInteractor

internal class IsFacebookCollectionEnabledInteractorImpl(
	private val didomiRemoteDataSource: DidomiRemoteDataSource,
	private val isApplicationActiveInteractor: IsApplicationActiveInteractor,
) : IsFacebookCollectionEnabledInteractor {

	/**
	 * Because && short-circuits, the application-active check runs only after both purposes are
	 * confirmed.
	 */
	override fun execute(): Boolean = isDidomiCollectionEnabled() && isApplicationActiveInteractor.execute()

	/**
	 * Unlike the other interactors, this one has no isVendorEnabled call, so any vendor's consent
	 * state is ignored here.
	 */
	private fun isDidomiCollectionEnabled() = didomiRemoteDataSource.isPurposeEnabled(DidomiPurpose.STORE_ACCESS_INFORMATION) &&
		didomiRemoteDataSource.isPurposeEnabled(DidomiPurpose.DEVELOP_IMPROVE_PRODUCT)
}
