/*
 * Gets parcel information for a coordinate by reading the stored Realist URL, getting a session id
 * from the repository, and passing both with the coordinates to the remote data source. Any
 * Exception along the way, including the one thrown for a blank URL, becomes a Response.Failure
 * instead of propagating, so callers branch only on the Response type.
 */
package com.quanelor.interactor.search.map.parcel.impl

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.ParcelInfo
import com.quanelor.datasource.local.realist.RealistUrlLocalDataSource
import com.quanelor.datasource.remote.search.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.exception.search.map.parcels.RealistUrlException
import com.quanelor.interactor.search.map.parcel.GetParcelInfoInteractor
import com.quanelor.repository.realist.RealistSessionIdRepository

/**
 * Implementation of [GetParcelInfoInteractor], so the Interactor interacts with the Repository and
 * the Data Sources to perform the operation of getting the Parcel Info.
 */
internal class GetParcelInfoInteractorImpl(
  private val realistSessionIdRepository: RealistSessionIdRepository,
  private val parcelInfoRemoteDataSource: ParcelInfoRemoteDataSource,
  private val realistUrlLocalDataSource: RealistUrlLocalDataSource
) :
  GetParcelInfoInteractor {

  /** @see GetParcelInfoInteractor.execute */
  override suspend fun execute(latitude: Double, longitude: Double): Response<ParcelInfo> =
    try {
      val realistUrl = realistUrlLocalDataSource.get()
      // An empty or whitespace-only URL stops here, before any session id is requested.
      if (realistUrl.isBlank()) {
        throw RealistUrlException()
      }
      val sessionId = realistSessionIdRepository.get()

      // Runs only once both the URL and the session id were obtained.
      val parcelInfo =
        parcelInfoRemoteDataSource.get(
          sessionId = sessionId,
          latitude = latitude,
          longitude = longitude,
          realistUrl = realistUrl
        )

      Response.Success(parcelInfo)
    } catch (exception: Exception) {
      Response.Failure(exception)
    }

}
