/*
 * Declares a suspending use case that stores a new hotsheet config and reports only success or
 * failure through Response<Unit>.
 */
package com.quanelor.interactor_old.hotsheet

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetConfig

interface UpdateHotsheetConfigInteractor {

    suspend fun execute(config: HotsheetConfig): Response<Unit>
}
