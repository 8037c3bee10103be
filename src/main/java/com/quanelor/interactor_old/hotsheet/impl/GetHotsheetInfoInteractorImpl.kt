/*
 * Fetches one hotsheet type's info remotely. It reads the current config first and hands it to the
 * remote data source together with the type.
 */
package com.quanelor.interactor_old.hotsheet.impl

import com.quanelor.data.common.Response
import com.quanelor.data_old.hotsheet.HotsheetInfo
import com.quanelor.data_old.hotsheet.HotsheetType
import com.quanelor.interactor_old.datasource.remote.hotsheet.HotsheetInfoRemoteDataSource
import com.quanelor.interactor_old.hotsheet.GetHotsheetConfigInteractor
import com.quanelor.interactor_old.hotsheet.GetHotsheetInfoInteractor

internal class GetHotsheetInfoInteractorImpl(
    private val getHotsheetConfigInteractor: GetHotsheetConfigInteractor,
    private val hotsheetInfoRemoteDataSource: HotsheetInfoRemoteDataSource,
) : GetHotsheetInfoInteractor {

    override suspend fun execute(hotsheetType: HotsheetType): Response<HotsheetInfo> {
        // The config is read again on every call, so each request uses whatever config the
        // repository holds at that moment.
        val config = getHotsheetConfigInteractor.execute()
        // The remote Response, whether success or failure, is returned unchanged.
        return hotsheetInfoRemoteDataSource.getHotsheetInfo(hotsheetType, config)
    }
}
