/*
 * Hands a new hotsheet config to the repository's update and returns its Response<Unit> unchanged.
 * Callers therefore learn only whether the update succeeded, not the stored config.
 */
package com.quanelor.interactor_old.hotsheet.impl

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.interactor_old.hotsheet.UpdateHotsheetConfigInteractor
import com.quanelor.interactor_old.repository.hotsheet.HotsheetConfigRepository

internal class UpdateHotsheetConfigInteractorImpl(
    private val hotsheetConfigRepository: HotsheetConfigRepository,
) : UpdateHotsheetConfigInteractor {

    override suspend fun execute(config: HotsheetConfig): Response<Unit> =
        hotsheetConfigRepository.update(config)
}
