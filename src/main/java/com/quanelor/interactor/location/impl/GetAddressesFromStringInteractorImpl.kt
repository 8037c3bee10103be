/*
 * Forwards a free-text address query unchanged to the remote address data source. Its response
 * comes back as is, with none of the deduplication the current-location lookup applies.
 */
package com.quanelor.interactor.location.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.datasource.remote.location.AddressRemoteDataSource
import com.quanelor.interactor.location.GetAddressesFromStringInteractor

class GetAddressesFromStringInteractorImpl(
    private val addressRemoteDataSource: AddressRemoteDataSource
) : GetAddressesFromStringInteractor {

    override suspend fun execute(query: String): Response<List<AddressString>> {
        return addressRemoteDataSource.getAddresses(query)
    }
}
