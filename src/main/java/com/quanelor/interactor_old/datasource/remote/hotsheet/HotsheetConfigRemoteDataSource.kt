package com.quanelor.interactor_old.datasource.remote.hotsheet

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetConfig

interface HotsheetConfigRemoteDataSource {

    suspend fun get(): Response<HotsheetConfig>

    /**
     * The body type is Unit?, so the result carries no payload to read.
     */
    suspend fun update(config: HotsheetConfig): Response<Unit?>
}
