/*
 * Resolves the device's current location into a deduplicated list of addresses. execute first asks
 * the location interactor for coordinates and stops with a failure if that did not succeed.
 * Otherwise it hands the coordinates to handleGetAddress, which queries the remote address source.
 */
package com.quanelor.interactor.location.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.location.LatLng
import com.quanelor.datasource.remote.location.AddressRemoteDataSource
import com.quanelor.interactor.location.GetAddressFromCurrentLocationInteractor
import com.quanelor.interactor.location.GetCurrentLocationInteractor

class GetAddressFromCurrentLocationInteractorImpl(
    private val getCurrentLocationInteractor: GetCurrentLocationInteractor,
    private val getAddressRemoteDataSource: AddressRemoteDataSource
) : GetAddressFromCurrentLocationInteractor {

    override suspend fun execute(): Response<List<AddressString>> {
        val response = getCurrentLocationInteractor.execute()
        if (response !is Response.Success) {
            // Any non-success is treated as a Failure. Its throwable is rewrapped because a
            // Response<LatLng> cannot be returned as a Response<List<AddressString>>.
            return Response.Failure((response as Response.Failure<LatLng>).throwable)
        }
        return handleGetAddress(response.value)
    }

    private suspend fun handleGetAddress(latLng: LatLng): Response<List<AddressString>> {
        val response = getAddressRemoteDataSource.getAddresses(latLng)
        return if (response is Response.Success) {
            // distinct keeps the first of each equal address in the original order, so [A, B, A]
            // becomes [A, B].
            Response.Success(response.value.distinct())
        } else {
            response
        }
    }
}
