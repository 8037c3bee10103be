/*
 * Declares a suspending use case that synchronizes the hotsheet config and returns the outcome in
 * a Response.
 */
package com.quanelor.interactor_old.hotsheet

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetConfig

interface SynchronizeHotsheetConfigInteractor {

    suspend fun execute(): Response<HotsheetConfig>
}
