/*
 * Contract for a suspending lookup of addresses matching a free-text query, wrapped in Response.
 */
package com.quanelor.interactor.location

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString

interface GetAddressesFromStringInteractor {
    suspend fun execute(query: String): Response<List<AddressString>>
}
