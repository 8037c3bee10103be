/*
 * Clears legacy local storage by delegating straight to the legacy local data source's clear call,
 * with no checks of its own.
 */
package com.quanelor.interactor.legacycode.localdata.impl

import com.quanelor.datasource.local.legacycode.LegacyLocalDataSource
import com.quanelor.interactor.legacycode.localdata.ClearLegacyLocalDataSourceInteractor

class ClearLegacyLocalDataSourceInteractorImpl(
    private val legacyLocalDataSource: LegacyLocalDataSource
) : ClearLegacyLocalDataSourceInteractor {

    override fun execute() =
        legacyLocalDataSource.clear()
}
