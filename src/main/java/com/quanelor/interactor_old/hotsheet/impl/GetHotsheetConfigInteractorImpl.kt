/*
 * Returns the hotsheet config straight from the config repository in a plain synchronous call. It
 * does no synchronization itself, because refreshing the config goes through the repository's
 * separate synchronize path.
 */
package com.quanelor.interactor_old.hotsheet.impl

import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.interactor_old.hotsheet.GetHotsheetConfigInteractor
import com.quanelor.interactor_old.repository.hotsheet.HotsheetConfigRepository

internal class GetHotsheetConfigInteractorImpl(
    private val hotsheetConfigRepository: HotsheetConfigRepository,
) : GetHotsheetConfigInteractor {

    override fun execute(): HotsheetConfig =
        hotsheetConfigRepository.getHotsheetConfig()
}
