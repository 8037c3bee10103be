/*
 * Decides Realist availability from the session id repository's response rather than from user
 * permissions.
 */
package com.quanelor.interactor.searchresult.map.layer.impl

import com.quanelor.data.common.Response
import com.quanelor.datasource.repository.searchresult.RealistSessionIdRepository
import com.quanelor.interactor.searchresult.map.layer.IsRealistAvailableInteractor

class IsRealistAvailableInteractorImpl(
    private val realistSessionIdRepository: RealistSessionIdRepository
) : IsRealistAvailableInteractor {
    override suspend fun execute(): Boolean {
        val value = realistSessionIdRepository.get()
        // Any non-success response yields false, as does a success whose value is not valid; only
        // both together give true.
        return value is Response.Success && value.value.isValid
    }
}
