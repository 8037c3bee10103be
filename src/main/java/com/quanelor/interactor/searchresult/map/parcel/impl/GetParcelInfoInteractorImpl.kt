/*
 * Fetches parcel records for a location through a chain of lookups that stops at the first
 * failure. It reads the stored Realist URL, then a session id from the repository, then the
 * parcels from the remote source, and finally one lot-information record that is attached to every
 * parcel. Each Failure is rewrapped with its original throwable, so callers learn which step
 * failed only from that throwable.
 */
package com.quanelor.interactor.searchresult.map.parcel.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.local.realist.RealistUrlLocalDataSource
import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelLotInformationRemoteDataSource
import com.quanelor.datasource.repository.searchresult.RealistSessionIdRepository
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.RealistUrlException
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor

class GetParcelInfoInteractorImpl(
    private val realistSessionIdRepository: RealistSessionIdRepository,
    private val parcelInfoRemoteDataSource: ParcelInfoRemoteDataSource,
    private val realistUrlLocalDataSource: RealistUrlLocalDataSource,
    private val parcelLotInformationRemoteDataSource: ParcelLotInformationRemoteDataSource,
    private val getStringResourceInteractor: GetStringResourceInteractor
) : GetParcelInfoInteractor {

    override suspend fun execute(location: LatLng): Response<List<ParcelInfo>> {
        val realistUrl = realistUrlLocalDataSource.get()

        // A blank URL stops the call before any session or network request is made, with an error
        // built from localized strings.
        if (realistUrl.isBlank()) {
            return Response.Failure(createUrlExceptionError())
        }

        // The session id is requested only after the URL check passes.
        return when (val sessionIdResponse = realistSessionIdRepository.get()) {
            is Response.Failure -> Response.Failure(sessionIdResponse.throwable)
            is Response.Success -> getParcelInfo(sessionIdResponse.value, location, realistUrl)
        }
    }

    /**
     * Builds the missing-URL error, resolving the title, message and button label through the
     * string-resource interactor on each call.
     */
    private fun createUrlExceptionError(): RealistUrlException {
        return RealistUrlException(
            title = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_TITLE),
            message = getStringResourceInteractor.execute(StringId.ERROR_REALIST_GENERIC_MESSAGE),
            okButtonLabel = getStringResourceInteractor.execute(StringId.COMMON_OK)
        )
    }

    private suspend fun getParcelInfo(
        sessionId: RealistSessionId,
        location: LatLng,
        realistUrl: String
    ): Response<List<ParcelInfo>> {
        // The same session id is reused by the lot lookup that follows.
        return when (val parcelInfoResponse = parcelInfoRemoteDataSource.get(sessionId, location, realistUrl)) {
            is Response.Failure -> Response.Failure(parcelInfoResponse.throwable)
            is Response.Success -> getParcelLotInformation(parcelInfoResponse.value, sessionId)
        }
    }

    private suspend fun getParcelLotInformation(
        parcelInfoList: List<ParcelInfo>,
        sessionId: RealistSessionId
    ): Response<List<ParcelInfo>> {
        // No parcels means no lot lookup is made, and the result is a Success with an empty list
        // rather than a Failure.
        if (parcelInfoList.isEmpty()) {
            return Response.Success(emptyList())
        }

        // Lot information is looked up once, from the first parcel, and shared by all parcels
        val firstParcelInfo = parcelInfoList.first()
        val response = parcelLotInformationRemoteDataSource.get(
            sessionId = sessionId,
            countyId = firstParcelInfo.countyId,
            parcelId = firstParcelInfo.id,
            sequence = firstParcelInfo.sequence
        )

        // A failed lot lookup discards the parcels already fetched, so the whole call fails.
        return when (response) {
            is Response.Failure -> Response.Failure(response.throwable)
            is Response.Success -> {
                // copy keeps each parcel's other fields; for example, three parcels yield three
                // copies that all hold the same lot value.
                val parcelInfoWithLotInfo = parcelInfoList.map {
                    it.copy(lotInformation = response.value)
                }
                Response.Success(parcelInfoWithLotInfo)
            }
        }
    }
}
