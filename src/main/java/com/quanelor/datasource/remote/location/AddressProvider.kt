/*
 * Declares the address lookup contract: reverse-geocoding a coordinate and resolving a free-text
 * query, each result wrapped in Response.
 */
package com.quanelor.datasource.remote.location

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.location.LatLng

interface AddressProvider {

    suspend fun getAddress(latLng: LatLng): Response<List<AddressString>>
    suspend fun getAddresses(query: String): Response<List<AddressString>>
}
