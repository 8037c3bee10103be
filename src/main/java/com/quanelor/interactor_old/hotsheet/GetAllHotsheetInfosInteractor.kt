/*
 * Declares a suspending use case that returns a list of hotsheet infos.
 */
package com.quanelor.interactor_old.hotsheet

import com.quanelor.data_old.hotsheet.HotsheetInfo

interface GetAllHotsheetInfosInteractor {

    suspend fun execute(): List<HotsheetInfo>
}
