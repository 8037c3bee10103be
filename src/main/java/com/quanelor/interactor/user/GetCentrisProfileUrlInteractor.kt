/*
 * Declares a suspending fetch of a profile url wrapped in a Response.
 */
package com.quanelor.interactor.user

import com.quanelor.data.common.CentrisProfileUrl
import com.quanelor.data.common.Response

interface GetCentrisProfileUrlInteractor {
    suspend fun execute(): Response<CentrisProfileUrl>
}
