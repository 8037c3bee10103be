/*
 * Remote contract that fetches hotsheet info for a type and needs a non-null HotsheetConfig, so
 * callers must have a config first.
 */
package com.quanelor.interactor_old.datasource.remote.hotsheet

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.data_old.hotsheet.HotsheetInfo
import com.quanelor.data_old.hotsheet.HotsheetType

interface HotsheetInfoRemoteDataSource {

    suspend fun getHotsheetInfo(type: HotsheetType, config: HotsheetConfig): Response<HotsheetInfo>
}
