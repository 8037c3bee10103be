/*
 * Remote contract for fetching and sending a hotsheet config; both calls suspend and wrap their
 * results in Response.
 */
package com.quanelor.interactor_old.datasource.remote.hotsheet

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetConfig

interface HotsheetConfigRemoteDataSource {

    suspend fun get(): Response<HotsheetConfig>

    suspend fun update(config: HotsheetConfig): Response<Unit>
}
