/*
 * Copies a legacy host type into the current host-type store, then clears the legacy store so
 * later runs find nothing.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.migration.hosttype.HostTypeLegacyLocalDataSource
import com.quanelor.datasource.local.service.hosttype.CurrentHostTypeLocalDataSource
import com.quanelor.interactor.migration.HostTypeMigrationInteractor

class HostTypeMigrationInteractorImpl(
    private val hostTypeLegacyLocalDataSource: HostTypeLegacyLocalDataSource,
    private val currentHostTypeLocalDataSource: CurrentHostTypeLocalDataSource,
) : HostTypeMigrationInteractor {

    override fun execute() {
        // Null means nothing to migrate; update runs before clear, so a throwing update leaves the
        // legacy host type for a retry.
        hostTypeLegacyLocalDataSource.getHostType()?.let {
            currentHostTypeLocalDataSource.update(it)
            hostTypeLegacyLocalDataSource.clear()
        }
    }
}
