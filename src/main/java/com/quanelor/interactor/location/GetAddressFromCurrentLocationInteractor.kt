/*
 * Contract for looking up addresses near the device's current location, asynchronously.
 */
package com.quanelor.interactor.location

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString

interface GetAddressFromCurrentLocationInteractor {
    suspend fun execute(): Response<List<AddressString>>
}
