/*
 * Implements the remote address source by forwarding each call unchanged to an AddressProvider.
 * The coordinate overload maps onto getAddress and the query overload onto getAddresses, with
 * results passed through untouched.
 */
package com.quanelor.datasource.remote.location

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.location.LatLng

class AddressRemoteDataSourceImpl(
    private val addressProvider: AddressProvider
): AddressRemoteDataSource {

    override suspend fun getAddresses(location: LatLng): Response<List<AddressString>> {
        return addressProvider.getAddress(location)
    }

    override suspend fun getAddresses(query: String): Response<List<AddressString>> {
        return addressProvider.getAddresses(query)
    }
}
