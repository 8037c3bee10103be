/*
 * Declares the remote source of address strings, looked up either by coordinate or by free-text
 * query, each wrapped in Response.
 */
package com.quanelor.datasource.remote.location

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.location.LatLng

interface AddressRemoteDataSource {
    suspend fun getAddresses(location: LatLng): Response<List<AddressString>>
    suspend fun getAddresses(query: String): Response<List<AddressString>>
}
