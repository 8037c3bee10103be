/*
 * Throws HttpErrorException for any response status other than 200 OK, using the localized
 * status-error text followed by the given description.
 */
package com.quanelor.datasource.remote.common.service.httpclient

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.exception.communication.HttpErrorException
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor

import io.ktor.http.HttpStatusCode

internal class HttpResponseStatusValidator(
    private val getStringResourceInteractor: GetStringResourceInteractor,
) {
    fun validate(call: String, statusCode: HttpStatusCode, errorDescription: String) {
        // Every other code fails, including 201 and 204; a 404 gives HttpErrorException(call, 404,
        // text plus description).
        if (statusCode != HttpStatusCode.OK) {
            getStringResourceInteractor.execute(StringId.NETWORK_STATUS_ERROR).plus(errorDescription)
                .let { throw HttpErrorException(call, statusCode.value, it) }
        }
    }
}
