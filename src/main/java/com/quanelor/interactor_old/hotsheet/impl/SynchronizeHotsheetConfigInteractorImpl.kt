/*
 * Delegates synchronization of the hotsheet config to the config repository. It returns the
 * repository's Response unchanged, which carries the config on success. Plain reads of the config
 * go through the repository's getter instead.
 */
package com.quanelor.interactor_old.hotsheet.impl

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.interactor_old.hotsheet.SynchronizeHotsheetConfigInteractor
import com.quanelor.interactor_old.repository.hotsheet.HotsheetConfigRepository

internal class SynchronizeHotsheetConfigInteractorImpl(
    private val hotsheetConfigRepository: HotsheetConfigRepository,
) : SynchronizeHotsheetConfigInteractor {

    override suspend fun execute(): Response<HotsheetConfig> =
        hotsheetConfigRepository.synchronize()
}
