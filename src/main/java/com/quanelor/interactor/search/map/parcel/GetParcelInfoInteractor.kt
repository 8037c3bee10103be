package com.quanelor.interactor.search.map.parcel

import com.quanelor.data.Response
import com.quanelor.data.search.map.realist.ParcelInfo

/**
 * Interactor interface for the operation to get information about a specific parcel
 */
interface GetParcelInfoInteractor {

  /**
   * Executes the operation to get the information about the specified [latitude] and [longitude].
   */
  suspend fun execute(latitude: Double, longitude: Double): Response<ParcelInfo>

}
