/*
 * Holds a HotsheetConfig that is read synchronously; synchronizing and updating it are suspending
 * calls that return a Response.
 */
package com.quanelor.interactor_old.repository.hotsheet

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetConfig

interface HotsheetConfigRepository {

  fun getHotsheetConfig(): HotsheetConfig

  suspend fun synchronize(): Response<HotsheetConfig>

  suspend fun update(config: HotsheetConfig): Response<Unit>
}
