/*
 * Declares a suspending use case that fetches the info for one hotsheet type, wrapped in a
 * Response the caller must check for success.
 */
package com.quanelor.interactor_old.hotsheet

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetInfo
import com.quanelor.data_old.hotsheet.HotsheetType

interface GetHotsheetInfoInteractor {

    suspend fun execute(hotsheetType: HotsheetType): Response<HotsheetInfo>
}
