/*
 * Loads a board's offices by delegating directly to the remote data source and returns its
 * Response as is, failures included.
 */
package com.quanelor.interactor.offices.impl

import com.quanelor.data.common.Response
import com.quanelor.data.user.office.Offices
import com.quanelor.datasource.remote.office.OfficesRemoteDataSource
import com.quanelor.interactor.offices.GetOfficesInteractor

class GetOfficesInteractorImpl(
    private val officesRemoteDataSource: OfficesRemoteDataSource,
) : GetOfficesInteractor {

    override suspend fun execute(boardId: String): Response<Offices> = officesRemoteDataSource.get(boardId)
}
