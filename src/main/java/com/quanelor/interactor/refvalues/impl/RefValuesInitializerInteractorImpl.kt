/*
 * Initializes reference values only when the stored version is behind. The injected collaborators
 * handle both the version check and the load.
 */
package com.quanelor.interactor.refvalues.impl

import com.quanelor.data.common.Response
import com.quanelor.interactor.refvalues.RefValuesInitializerInteractor
import com.quanelor.interactor.refvalues.version.IsRefValuesUpdateAvailableInteractor
import com.quanelor.repository.LegacyRefValuesRepository

class RefValuesInitializerInteractorImpl(
    private val isRefValuesUpdateAvailableInteractor: IsRefValuesUpdateAvailableInteractor,
    private val legacyRefValuesRepository: LegacyRefValuesRepository,
) : RefValuesInitializerInteractor {

    override suspend fun execute(): Response<Unit> {
        // The version check runs first and does not suspend; the repository is touched only when
        // the check returns true.
        return if (isRefValuesUpdateAvailableInteractor.execute()) {
            // The repository's Response is returned unchanged, so any failure it reports reaches
            // the caller as is.
            legacyRefValuesRepository.initialize()
        } else {
            // Having nothing to do counts as success, so callers cannot tell a skipped load from a
            // completed one.
            Response.Success(Unit)
        }
    }
}
