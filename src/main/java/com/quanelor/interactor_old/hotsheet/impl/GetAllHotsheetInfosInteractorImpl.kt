/*
 * Collects hotsheet infos for every supported type. It first asks for the supported types, then
 * fetches each type's info in turn, and drops any type whose fetch did not succeed. The survivors
 * are returned in the order the types were supplied. The intermediate map holds only successes,
 * while the type list alone decides the order.
 */
package com.quanelor.interactor_old.hotsheet.impl

import com.quanelor.data_old.hotsheet.HotsheetInfo
import com.quanelor.data_old.hotsheet.HotsheetType
import com.quanelor.interactor_old.hotsheet.GetAllHotsheetInfosInteractor
import com.quanelor.interactor_old.hotsheet.GetHotsheetInfoInteractor
import com.quanelor.interactor_old.hotsheet.GetSupportedHotsheetTypesInteractor
import com.quanelor.data.common.Response
import kotlinx.coroutines.yield

internal class GetAllHotsheetInfosInteractorImpl(
    private val getSupportedHotsheetTypesInteractor: GetSupportedHotsheetTypesInteractor,
    private val getHotsheetInfoInteractor: GetHotsheetInfoInteractor,
) : GetAllHotsheetInfosInteractor {

    override suspend fun execute(): List<HotsheetInfo> {
        val supportedHotsheetTypes =
            getSupportedHotsheetTypesInteractor.execute()
        val allHotsheetInfoResults = getAllHotsheetInfos(supportedHotsheetTypes)
        // Order comes from the list, not the map, so for types [A, B, C] with B failing, the
        // result is [infoA, infoC].
        return getOrderedHotsheetInfo(supportedHotsheetTypes, allHotsheetInfoResults)
    }

    /**
     * Fetches the info of each type one after another, yielding before each request.
     */
    private suspend fun getAllHotsheetInfos(
        supportedTypes: List<HotsheetType>,
    ) = buildMap {
        for (type in supportedTypes) {
            // A cancelled caller stops the loop here between requests, because yield throws when
            // the coroutine's job is cancelled.
            yield()
            // Non-success responses become null and are skipped, so one failed type never aborts
            // the whole collection.
            getHotsheetInfoResults(type)?.let { put(type, it) }
        }
    }

    private fun getOrderedHotsheetInfo(
        supportedTypes: List<HotsheetType>,
        allHotsheetInfoResults: Map<HotsheetType, HotsheetInfo>,
    ) = supportedTypes.mapNotNull(allHotsheetInfoResults::get)

    private suspend fun getHotsheetInfoResults(type: HotsheetType): HotsheetInfo? =
        when (val result = getHotsheetInfoInteractor.execute(type)) {
            is Response.Success -> result.value
            else -> null
        }
}
